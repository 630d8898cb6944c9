#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aar (their classes onto the class
# paths, their res/ beside the app's) and runs aapt once: R for the app and for each library
# package, and the resource apk (with assets) that Robolectric reads.
set -euo pipefail
# unzip exits 1 on an archive that holds nothing to extract.
extract() { local rc=0; unzip -qo "$1" -d "$2" || rc=$?; [ $rc -le 1 ]; }
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar/x"
res_args=()
packages=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$target/aar/main/$name.aar" ] && continue
    dir=$target/aar/x/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$out"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && extract "$jar" "$out"; done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      case "$name" in *appcompat*) res_args=(-S "$dir/res" "${res_args[@]}");; *) res_args+=(-S "$dir/res");; esac
    fi
    if [ "$scope" = main ] && [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
