#!/bin/sh
# Unpacks the AARs that Maven resolved, makes R.java and the resource APK with Debian's aapt,
# and tells Robolectric where the manifest and the resources are.
set -e
cd target
rm -rf aar r
mkdir -p aar/main aar/test r/gen classes aar-test-classes test-classes/com/android/tools
for a in aars/*/*.aar; do
    d=aar/${a#aars/}; d=${d%.aar}
    unzip -qo "$a" -d "$d"
    case $a in aars/test/*) out=aar-test-classes ;; *) out=classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
done
res=""; pkgs=""
for d in aar/main/*; do
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r/gen -F r/resources.ap_ \
    --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valrivik.dokevgame\n' \
    "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/r/resources.ap_" \
    > test-classes/com/android/tools/test_config.properties
