#!/bin/bash
# Run by Maven (generate-sources) after target/aar/*.aar were copied.
#  - unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#  - compiles app + library resources with aapt v1 against the API 29 framework-res.apk into
#    target/app-res.apk and generates R.java for the app package and every library package
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)            # first -S wins on duplicates: app overrides libraries
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -s "$d/R.txt" ] || continue    # no resources -> library code has no R references
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the <id name="x"/> tag that newer AARs use
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
java tools/Jetify.java "$T/classes"   # support-library AARs (SmartRefreshLayout) -> AndroidX names
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)   # Robolectric reads assets from the APK
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/app-res.apk"
