#!/bin/bash
# Run by Maven (exec-maven-plugin) before compiling: unpacks the classes of the AARs that
# maven-dependency-plugin copied to target/aar, and builds the app's resources with aapt.
# Argument: framework-res.apk to link against.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/generated-sources/r
res=() packages=()
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    case $name in androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    unzip -qo "$aar" classes.jar res/\* AndroidManifest.xml -d $t/aar-res/$name 2>/dev/null || true
    [ -f $t/aar-res/$name/classes.jar ] && unzip -qo $t/aar-res/$name/classes.jar -d $out
    if [ -d $t/aar-res/$name/res ] && [ $out = $t/classes ]; then
        res+=(-S $t/aar-res/$name/res)
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar-res/$name/AndroidManifest.xml))
    fi
done
rm -rf $t/aar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
    -A src/main/assets -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
# The app's own R is the committed one.
rm $t/generated-sources/r/melbelia/fans/rhoma/irama/R.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=melbelia.fans.rhoma.irama
PROPS
