#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build folder>/aar-files and puts their classes in
# <build folder>/classes, as Maven puts no AAR on a class path. Then packages the app's resources
# with those of every AAR: R.java for the app and for each library that has resources, the
# resource apk that Robolectric loads, and the test config that tells Robolectric where the
# manifest, that apk and the assets are.
# Usage: build/aapt.sh <build folder>
set -euo pipefail
out=$(cd "$1" && pwd); aars=$out/aars; root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$aars" "$out/classes"
for file in "$out"/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
    [ -f "$dir/classes.jar" ] && (cd "$out/classes" && jar xf "$dir/classes.jar")
  fi
done
res=(-S "$root/src/main/res"); packages=()
for aar in "$aars"/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=app.sehat.SK_Finway
PROPS
