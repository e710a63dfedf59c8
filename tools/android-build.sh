#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their
# classes into target/classes, compiles every AAR's res/ and the app's src/main/res with aapt2, and links them
# against Debian's framework-res.apk into target/resources.ap_ and the R classes under target/generated-sources/r.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unzip_to() { python3 -m zipfile -e "$1" "$2"; }
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/generated-sources/r"
packages=()
zips=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip_to "$jar" "$T/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/aapt/$name.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$T/aapt/$name.zip" ]; then
    zips+=(-R "$T/aapt/$name.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -f "$T/classes/module-info.class" "$T/classes/META-INF/versions/9/module-info.class"
rm -f "$T/aapt/app.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"
# The app's code reads its resources through the R classes of these packages too (the modules it was built from,
# and the SDKs whose stand-ins ship their resources here); they share the app's ids.
packages+=(com.garrilix.walk com.garrilix.qccd com.garrilix.answer com.garrilix.common com.example.library_mvvm
  com.bytedance.sdk.dp.dpsdk_live com.valdanor.amiibo)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay --extra-packages "$extra" \
  -A src/main/assets "${zips[@]}" -R "$T/aapt/app.zip"
