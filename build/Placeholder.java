/*
 * Fills a width-by-height RGB image with one colour and saves it in the format named by the output
 * file's extension.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Writes a placeholder image of one solid colour: java Placeholder.java OUT.jpg|OUT.png WIDTH HEIGHT RRGGBB
 */
public class Placeholder {
    public static void main(String[] args) throws Exception {
        int w = Integer.parseInt(args[1]), h = Integer.parseInt(args[2]);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // A hex argument such as ff8800 becomes 0xff8800; Color(int) ignores alpha bits, so every
        // pixel is opaque.
        int rgb = new Color(Integer.parseInt(args[3], 16)).getRGB();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        String out = args[0];
        ImageIO.write(img, out.substring(out.lastIndexOf('.') + 1), new File(out));
    }
}
