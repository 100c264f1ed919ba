#!/usr/bin/env bash
# generate-sources: unpack the aars, their classes onto the classpaths, aapt v1 fixes, R and app.ap_.
set -euo pipefail
shopt -s nullglob
cd target
for aar in aars/*/*.aar test-aars/*/*.aar; do unzip -qn "$aar" -d "$(dirname "$aar")"; done
for jar in aars/*/classes.jar aars/*/libs/*.jar; do unzip -qn "$jar" -x META-INF/MANIFEST.MF -d classes; done
for jar in test-aars/*/classes.jar test-aars/*/libs/*.jar; do unzip -qn "$jar" -x META-INF/MANIFEST.MF -d test-classes; done
sed -i 's/<id name="/<item type="id" name="/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  aars/*/res/values*/*.xml
find aars/*/res -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
args=() packages=
for res in aars/*/res; do
  args+=(-S "$res")
  packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${res%res}AndroidManifest.xml" | head -1):
done
for assets in aars/*/assets; do args+=(-A "$assets"); done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${args[@]}" -A ../src/main/assets \
  --extra-packages "$packages" -J generated-sources/r -F app.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.ouiueq.nnikdt.ayg\n' \
  "$PWD/app.ap_" "$PWD/../src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
