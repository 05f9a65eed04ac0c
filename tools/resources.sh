#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars (Maven
# puts no AAR on a class path), makes R with Debian's aapt from src/main/res and
# each AAR's res/, and writes the resource package and the test config that
# Robolectric reads.
set -e
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}
out=$t/aar-unpacked
mkdir -p "$out" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  # androidx.test is test scope: its classes go on the test class path only
  case "$name" in
    androidx.test.*) dest=$t/test-classes ;;
    *) dest=$t/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$dest"
  fi
  case "$name" in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.sydetor.sparkle.photoeditor
PROPS
