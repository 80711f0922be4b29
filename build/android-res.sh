#!/usr/bin/env bash
# Unpacks the AARs on the class path into target/classes and runs Debian's aapt (v1) over the app's
# res/ and the libraries' res/: R.java for the app and each library package, and the binary
# resources apk that Robolectric reads.
# Usage: android-res.sh <basedir> <target dir> <file with the ':'-separated AAR paths>
set -eu
base=$1; target=$2; list=$3
aar_dir=$target/aar; gen=$target/generated-sources/r
mkdir -p "$aar_dir" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); pkgs=()
IFS=':' read -r -a aars < "$list" || true
for aar in "${aars[@]}"; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$aar_dir/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      ids=$(grep -rhoE '@(\+)?id/[A-Za-z0-9_]+' "$dir/res" 2>/dev/null | sed -E 's#@\+?id/##' | sort -u || true)
      if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dir/res/values/aapt1-ids.xml"
      fi
    fi
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qq -o "$dir/classes.jar" -x "META-INF/*" 2>/dev/null || true)
  if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then (cd "$target/classes" && unzip -q -o "$j" -x 'META-INF/*'); fi; done; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=':'; echo "${pkgs[*]}")
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
