/*
 * Generates the two resource files that fix each resource's id to the number the R sources assign
 * it. The R sources are read first into a map of type, name and literal. Then every file under the
 * res folder is scanned to learn which names each type defines. Only names found in both get a
 * public entry, and every R id also gets a declaring item.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Pins each resource that res defines to the value its name has in the checked-in R classes:
 * writes values/public.xml and values/ids_public.xml into the given res folder.
 * Usage: java GenPublic.java RES_DIR R.java...
 */
public class GenPublic {
    static final Pattern CLASS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    /**
     * Matches a declaration such as "int icon = 0x7f020000;" and captures the name and the hex or
     * decimal literal.
     */
    static final Pattern FIELD = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Matches a line holding only "name = value;" without the int keyword.
     */
    static final Pattern ASSIGN = Pattern.compile("^\\s*(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Groups 2 and 4 are the attributes before and after name, so a type attribute on either side
     * can be found later.
     */
    static final Pattern NAMED = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|drawable|fraction|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>?");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Path res = Paths.get(args[0]);
        // R class name, such as drawable, mapped to field name and then to the literal as written;
        // TreeMaps keep the output sorted.
        Map<String, Map<String, String>> r = new TreeMap<>();
        for (int i = 1; i < args.length; i++) {
            String kind = null;
            for (String line : Files.readAllLines(Paths.get(args[i]))) {
                Matcher c = CLASS.matcher(line);
                // The outer R class is skipped, so kind stays null until the first nested class;
                // after that it stays set to the last nested class seen.
                if (c.find() && !c.group(1).equals("R")) kind = c.group(1);
                // Its int fields are indexes into attribute arrays, not resource ids.
                if (kind == null || kind.equals("styleable")) continue;
                Matcher f = FIELD.matcher(line);
                Matcher a = ASSIGN.matcher(line);
                // When several R files declare the same name, the one given first on the command
                // line wins.
                if (f.find()) r.computeIfAbsent(kind, k -> new TreeMap<>()).putIfAbsent(f.group(1), f.group(2));
                else if (a.find()) r.computeIfAbsent(kind, k -> new TreeMap<>()).putIfAbsent(a.group(1), a.group(2));
            }
        }
        Map<String, Set<String>> defined = new TreeMap<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = p.getParent().getFileName().toString();
                // Qualifiers are dropped, so "drawable-hdpi" and "drawable" both count as drawable
                // and "values-v21" as values.
                String type = dir.split("-")[0];
                String file = p.getFileName().toString();
                if (!type.equals("values")) {
                    // The name ends at the first dot, so "icon.9.png" defines "icon".
                    defined.computeIfAbsent(type, k -> new TreeSet<>()).add(file.substring(0, file.indexOf('.')));
                    continue;
                }
                // Skips this tool's own outputs, so a rerun does not count their entries as
                // definitions.
                if (file.equals("public.xml") || file.equals("ids_public.xml")) continue;
                Matcher m = NAMED.matcher(new String(Files.readAllBytes(p), "UTF-8"));
                while (m.find()) {
                    String t = m.group(1);
                    if (t.equals("item")) {
                        Matcher ta = TYPE_ATTR.matcher(m.group(2) + m.group(4));
                        // An item without a type attribute cannot be placed under a type and is
                        // ignored.
                        if (!ta.find()) continue;
                        t = ta.group(1);
                    }
                    // string-array and integer-array share the array type.
                    if (t.endsWith("-array")) t = "array";
                    defined.computeIfAbsent(t, k -> new TreeSet<>()).add(m.group(3));
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, String> id : r.getOrDefault("id", Map.of()).entrySet()) {
            ids.append("  <item type=\"id\" name=\"").append(id.getKey()).append("\"/>\n");
        }
        // Ids from R count as defined even when no values file declares them.
        defined.computeIfAbsent("id", k -> new TreeSet<>()).addAll(r.getOrDefault("id", Map.of()).keySet());
        for (Map.Entry<String, Set<String>> e : defined.entrySet()) {
            Map<String, String> values = r.getOrDefault(e.getKey(), Map.of());
            for (String name : e.getValue()) {
                // R field names use underscores where resource names have dots, so a style named
                // "Theme.App" is looked up as Theme_App.
                String value = values.get(name.replace('.', '_'));
                if (value != null) {
                    // Integer.decode reads either form; "2130837504" is written as "0x7f020000".
                    // Names with no R value get no entry.
                    pub.append("  <public type=\"").append(e.getKey()).append("\" name=\"").append(name)
                            .append("\" id=\"0x").append(Integer.toHexString(Integer.decode(value))).append("\"/>\n");
                }
            }
        }
        Files.write(res.resolve("values/public.xml"), (pub + "</resources>\n").getBytes("UTF-8"));
        Files.write(res.resolve("values/ids_public.xml"), (ids + "</resources>\n").getBytes("UTF-8"));
    }
}
