#!/usr/bin/env bash
# Builds the resource table with Debian's aapt: the app's res/ and assets/ with each unpacked
# AAR's res/, linked against Debian's framework-res.apk. Writes R classes for the app and for
# every library package, the resource APK that Robolectric loads, and its test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${TARGET:-target}
aars=$target/aar
out=$target/generated-sources/r
rm -rf "$target/src-in" "$target/classes"  # no class of a file left out may linger
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

# the Kotlin android-extensions plugin, moved onto the unshaded compiler that kotlin-maven-plugin runs
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$target/kotlin-plugins/rules.txt"
java -jar /usr/share/java/jarjar.jar process "$target/kotlin-plugins/rules.txt" \
  "$target/kotlin-plugins/kotlin-android-extensions.jar" "$target/kotlin-plugins/kae.jar"

# each AAR unpacked once; its classes go on the class path
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes"
done
# the same classes as one jar for Kotlin, before anything is compiled into target/classes
rm -f "$target/aar-classes.jar" && jar cf "$target/aar-classes.jar" -C "$target/classes" .

res_args=(-S src/main/res)
packages=(sdk.pendo.io zendesk.commonui zendesk.belvedere.ui)
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  case "$pkg" in androidx.*|"") continue ;; esac  # AndroidX parts of newer libraries: classes only
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$out" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_merged_resources=$PWD/src/main/res
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.evsatia.client
PROPS
