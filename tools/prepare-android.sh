#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: puts the AARs' classes on the class path,
# links the resources with Debian's aapt (R for the app, com.obsalio and every AAR package),
# writes BuildConfig and the Robolectric test config, and copies the sources that compile
# (src/main/java less tools/exclude.txt) into target/included-src.
# Usage: tools/prepare-android.sh <build type>
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
build_type=${1:-staging}
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$t/classes" "$t/kotlin-classes" "$t/test-classes/com/android/tools" "$t/aar-x" "$t/generated-sources/r"
packages=(com.obsalio)
res_dirs=()
unpack() { # aar, classes dir
  local aar=$1 out=$2 x
  x=$t/aar-x/$(basename "$aar" .aar)
  rm -rf "$x"; mkdir -p "$x"
  unzip -q -o "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$out"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ "$out" = "$t/classes" ]; then
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res_dirs+=(-S "$x/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
for aar in "$t"/aar/main/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aar/test/*.aar; do
  [ -f "$t/aar/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" -I "$framework" -J "$t/generated-sources/r" \
  -F "$t/android-resources.apk" --extra-packages "$extra"

mkdir -p "$t/generated-sources/r/tr/com/ckcamlibel"
cat > "$t/generated-sources/r/tr/com/ckcamlibel/BuildConfig.java" <<JAVA
package tr.com.ckcamlibel;

public final class BuildConfig {
  public static final String APPLICATION_ID = "tr.com.ckcamlibel";
  public static final String BUILD_TYPE = "$build_type";
}
JAVA

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/android-resources.apk
android_custom_package=tr.com.ckcamlibel
PROPS

rm -rf "$t/included-src"; cp -r src/main/java "$t/included-src"
{ grep -v '^\s*\(#\|$\)' tools/exclude.txt || true; } | while read -r f; do rm -f "$t/included-src/$f"; done
