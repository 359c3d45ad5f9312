#!/usr/bin/env bash
# Run by pom.xml in generate-sources: unpacks the resolved AARs (classes into target/classes, test-only
# ones into target/test-classes, resources into folders of their own) and runs aapt over the app's and
# the libraries' resources, writing R.java for each package and the resource apk Robolectric loads.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=()
unpack() { # $1: an AAR, $2: where its classes go
  local dir=$t/aar/$(basename "$1" .aar) jar
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$1" -d "$dir"; }
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/*'
  done
  true
}
runtime=$(tr ':' ' ' < $t/aars.txt)
for aar in $runtime; do
  unpack "$aar" $t/classes
  dir=$t/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in $(tr ':' ' ' < $t/test-aars.txt); do
  case " $runtime " in *" $aar "*) ;; *) unpack "$aar" $t/test-classes ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework "${res[@]}" \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=org.obmeria.al_salat
PROPS
