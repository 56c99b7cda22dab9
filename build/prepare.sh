#!/usr/bin/env bash
# Runs in Maven's generate-sources: unpacks the aar libraries, makes R and the resource table
# with one aapt run, writes Robolectric's test_config.properties and builds the gif stand-in library.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=target
mkdir -p $t/classes $t/aar $t/generated-sources/r $t/assets $t/native $t/test-classes/com/android/tools

res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${extra[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_merged_assets=$root/$t/assets
android_custom_package=com.selvatix.video.tiantiankupao
P

gcc -shared -fPIC -o $t/native/libpl_droidsonroids_gif.so stubs/native/pl_droidsonroids_gif.c
