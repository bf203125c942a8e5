#!/usr/bin/env bash
# Unpacks the support AARs copied to target/aar: their classes go into target/classes, their
# resources are linked with the app's by Debian's aapt into R (target/gen) and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar-unpacked target/gen
mkdir -p target/aar-unpacked target/gen target/classes
res=() packages=()
for aar in target/aar/*.aar; do
  dir=target/aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/gen -F target/app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
