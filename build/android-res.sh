#!/usr/bin/env bash
# Android AARs + resources for a plain Maven/Robolectric build (called by exec-maven-plugin in generate-sources).
#   1. unzips every AAR listed by dependency:build-classpath in $OUT/aar-paths.txt into $OUT/aars/<name>/
#   2. unzips each AAR's classes.jar (+ libs/*.jar) into $OUT/classes, so javac, surefire and exec:java see them
#   3. runs aapt (Debian's aapt 10 + framework-res.apk of API 29) over src/main/res + every AAR's res/ and writes
#      R.java for the app package and for each AAR package with a non-empty R.txt, plus the resource apk $OUT/resources.ap_
#   4. writes com/android/tools/test_config.properties (read by Robolectric) into $OUT/generated-test-resources/robolectric
# Usage: android-res.sh <basedir> <build dir> <app package> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FW=$4
AARS=$OUT/aars; GEN=$OUT/generated-sources/r; CFG=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$AARS" "$OUT/classes" "$GEN" "$CFG"
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

extra=(com.prisatra.sdk.gamesdk); sargs=(); aarlist=()   # the game part's code uses its own R
IFS=: read -r -a aarlist <<< "$(cat "$OUT/aar-paths.txt")"   # dependency:build-classpath, resolution order
for aar in "${aarlist[@]}"; do
  if [ ! -f "$aar" ]; then continue; fi
  # .../<group path>/<artifactId>/<version>/<artifactId>-<version>.aar -> <last group segment>.<artifactId>-<version>
  name=$(echo "$aar" | awk -F/ '{print $(NF-3) "." $(NF-2) "-" $(NF-1)}'); dir=$AARS/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then sargs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then   # the AAR's code references <its package>.R
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# the app's own res/ comes first: with aapt, the first -S wins on a conflict
appres=(); if [ -d "$BASE/src/main/res" ]; then appres=(-S "$BASE/src/main/res"); fi
assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
extrapk=(); if [ ${#extra[@]} -gt 0 ]; then extrapk=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
rm -rf "$OUT/resources.ap_" "$OUT/r-tmp"; mkdir -p "$OUT/r-tmp"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  "${appres[@]}" "${sargs[@]}" "${assets[@]}"
  -I "$FW"
  -J "$OUT/r-tmp" "${extrapk[@]}"
  -F "$OUT/resources.ap_")
echo "${cmd[*]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"
# copy R.java files only when they changed, so an unchanged build does not recompile everything
(cd "$OUT/r-tmp" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$OUT/r-tmp/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$OUT/r-tmp/$f" "$GEN/$f"; fi
done
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: ${#aarlist[@]} AARs, $(( ${#sargs[@]} / 2 )) res dirs, ${#extra[@]} extra R packages -> $OUT/resources.ap_"
