#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies copied every
# resolved AAR to target/aars/. Usage: aars.sh <app.package>
# 1) each AAR's classes.jar (+ libs/*.jar) -> target/classes  (on Maven's compile AND test class path)
# 2) aapt (Debian, aapt1): app res + every AAR's res -> target/generated-sources/r/**/R.java + target/resources.ap_
# 3) target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
PKG=$1; B=$(cd "$(dirname "$0")" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=(); PKGS=()
for a in $T/aars/*.aar; do
  d=$T/aars/$(basename "$a" .aar)/
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    RES+=(-S "$d"res)
    PKGS+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
ASSETS=(); [ -d $B/src/main/assets ] && ASSETS=(-A $B/src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $B/src/main/AndroidManifest.xml -I $FW \
  -S $B/src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -J $T/generated-sources/r --extra-packages "$EXTRA" \
  -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
