#!/bin/bash
# Unpacks the AAR dependencies, links the app's resources with aapt, builds the native stand-in
# and gathers the sources to compile (src/main/java and stubs/lib, less build/excludes.txt).
set -e
T=${1:-target}; rm -rf $T/aar $T/generated-sources/r $T/src; mkdir -p $T/aar $T/generated-sources/r $T/classes $T/native $T/src
TA=$(realpath $T); EX=$(realpath ${EXCLUDES:-build/excludes.txt})
for f in $(mvn -q dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true -DoutputFile=/dev/stdout 2>/dev/null | grep -o '/[^ ]*\.aar'); do
  d=$T/aar/$(basename $f .aar); mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -f $d/res/values/values.xml ] && sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' $d/res/values/values.xml
done
S=""; PK=""
for d in $T/aar/*; do [ -d $d/res ] && S="$S -S $d/res" && PK="$PK:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S ${RES:-src/main/res} $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${PK#:} \
  -J $T/generated-sources/r -F $T/classes/resources.ap_
mkdir -p $T/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.selteza.project.pmkisan\n' "$TA/classes/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
# The files in build/excludes.txt stay out of the build (one list for Java and Kotlin; the README says why).
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | { grep -vxF -f $EX || true; } | xargs -r -d '\n' cp --parents -t $TA/src)
cp -r stubs/lib/. $T/src/
# The stand-in for the app's JNI library (see stubs/native).
J=$(dirname $(dirname $(readlink -f $(which javac))))
gcc -shared -fPIC -O2 -I$J/include -I$J/include/linux -o $T/native/libsecuredata-lib.so stubs/native/securedata.c
