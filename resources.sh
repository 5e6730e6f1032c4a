#!/bin/bash
# Joins the unpacked AARs to the build: their classes.jar onto the class path
# (target/classes, target/test-classes) and their res into R and resources.ap_ through aapt.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for a in $T/aar/*.aar $T/aar-test/*.aar; do
	[ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for d in $T/aar/*/; do
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
	[ -d "$d/res" ] && res+=(-S "$d/res")
	p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
	[ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
for d in $T/aar-test/*/; do
	[ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/test-classes
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
	-F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.android.morpheus
PROPS
