#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, and runs Debian's aapt
# over the app's res/ and every AAR's res/ to make R and the resource apk (target/resources.ap_).
# Usage: android-prep.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1; framework=$2
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ]; then apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else echo "aapt and android-framework-res are needed: apt-get install aapt android-framework-res" >&2; exit 1; fi
fi
res_args=(-S src/main/res); packages=()
for scope in compile runtime provided test; do
  for aar in "$target"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}; unzip -qo "$aar" -d "$dir"
    dest=$target/classes; [ $scope = test ] && dest=$target/test-classes
    mkdir -p "$dest"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi; done
    [ $scope = test ] && continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); packages+=("$pkg")
    elif [ -s "$dir/R.txt" ]; then packages+=("$pkg"); fi
  done
done
mkdir -p "$target/generated-sources/aapt" src/main/assets
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/aapt" --extra-packages "$extra" -F "$target/resources.ap_"
