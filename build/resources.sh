#!/bin/bash
# Unpacks the AARs, pins the resources to the checked-in R values and packages them with aapt.
# Usage: build/resources.sh TARGET_DIR (run from the project root).
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
sources=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && sources+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -d "$dir/res" ] && [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$T/res"
mkdir -p "$T/res"
cp -r src/main/res/. "$T/res/"
[ -d stubs/res ] && cp -r stubs/res/. "$T/res/"
mkdir -p "$T/res/values"
java build/GenPublic.java "$T/res" src/main/java/com/zalterix/amino/R.java \
    src/main/java/com/zalterix/lib/R.java src/main/java/com/zalterix/pushservice/R.java
# Assets: the project's own, plus the binary ones made here rather than kept in git: the fonts
# are copies of Debian's (fonts-dejavu-core, fonts-font-awesome) under the names the code asks
# for, and icon-community.jpg is a one-colour placeholder.
rm -rf "$T/assets"
mkdir -p "$T/assets/fonts"
cp -r src/main/assets/. "$T/assets/"
cp /usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf "$T/assets/fonts/Montserrat-ExtraBold.ttf"
cp /usr/share/fonts-font-awesome/fonts/fontawesome-webfont.ttf "$T/assets/fonts/fontawesome-webfont.ttf"
java build/Placeholder.java "$T/assets/icon-community.jpg" 64 64 5B7FA6
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S "$T/res" "${sources[@]}" -A "$T/assets" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# The project's own R classes are checked in.
rm -f "$T/generated-sources/r/com/zalterix/amino/R.java"
