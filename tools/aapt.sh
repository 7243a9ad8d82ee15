#!/bin/bash
# Run by Maven in generate-sources: unpacks each AAR (classes into the output folders, test AARs
# into test-classes), links the app's resources with theirs through Debian's aapt into R classes and
# target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x"; mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
    [ -f "$a" ] || continue
    out=$T/classes
    case "$a" in */aar-test/*) [ -f "$T/aar/$(basename "$a")" ] && continue; out=$T/test-classes;; esac
    d=$T/aar-x/$(basename "$a" .aar); unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ "$out" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        # aapt v1 rejects <id name="x"/> in values; it takes <item type="id" name="x"/>.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^/]*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.callevo.wastepaper
PROPS
