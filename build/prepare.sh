#!/usr/bin/env bash
# Android side of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes, and its res/ and package name;
# 2. copies src/main/java less the files named in excluded-sources.txt, and the stand-ins stubs/*/src, into target/src;
# 3. runs Debian's aapt: R for alnera.ru.ctv and the other R packages, and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/aar"
if [ ! -f "$T/aar/.done" ]; then
  for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
  done
  rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/module-info.class
  aapt dump resources "$FRAMEWORK" | grep -o 'android:[a-z]*/[A-Za-z0-9_.]*' | sort -u > "$T/aar/framework.txt"
  python3 build/fix_res.py "$T/aar/framework.txt" "$T"/aar/*/res
  (cd "$T/classes" && find . -type f | sort) > "$T/aar/classes.list"
  touch "$T/aar/.done"
fi
# drop the app's classes of an earlier build, so that a file left out leaves no class behind
(cd "$T/classes" && find . -type f | sort | comm -23 - ../aar/classes.list | xargs -r rm -f)

rm -rf "$T/src" && mkdir -p "$T/src"
(cd src/main/java && find . -type f | sed 's#^\./##' | grep -vxF -f ../../../excluded-sources.txt | tar -cf - -T -) | tar -C "$T/src" -xf -
for s in stubs/*/src; do [ -d "$s" ] && cp -r "$s"/. "$T/src/"; done

# aapt: the app's res first, then each library's res that holds resources, as overlays
res=(-S src/main/res) pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' alnera.ru.android_ads tv.alnera.hbb tv.alnera.androidbillingmodule alnera.ru.common "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
# the libraries' styleables read android: attributes newer than aapt's framework (android:lStar): R gets them back
python3 build/fix_r.py "$T/aar/framework.txt" "$1" "$T/generated-sources/r" "$T"/aars/*.aar
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=alnera.ru.ctv
PROPS
