#!/bin/bash
# Called by exec-maven-plugin (generate-sources): aapt1 -> R.java for app + all aar packages,
# resources apk for Robolectric, and com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2; FW=$3; PKG=$4
GEN=$TARGET/generated-sources/r
OUT=$TARGET/aapt
TCFG=$TARGET/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/assets" "$TCFG"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"

S_ARGS=(-S "$BASE/src/main/res")
declare -A SEEN=(["$PKG"]=1)
PKGS=()
while IFS=$'\t' read -r dir pkg scope; do
  [ -z "$dir" ] && continue
  if [ -d "$dir/res" ]; then
    # aapt1 compatibility rewrites (semantics unchanged):
    #  - constraintlayout 2.x re-declares framework attrs with a format
    #    (<attr format="dimension" name="android:translationX"/>): aapt1 says "already defined" -> drop format
    #  - AGP/aapt2 shorthand <id name="x"/> (lifecycle, savedstate): aapt1 "Found tag id where item is expected"
    #    -> <item type="id" name="x"/>; likewise <font name="x"> (places) -> <item type="font" name="x">
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<font name="([^"]*)">/<item type="font" name="\1">/g' -e 's/<\/font>/<\/item>/g' {} +
    #  - forward references "@id/x" in layouts (material 1.6.0 timepicker) -> "@+id/x"
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    S_ARGS+=(-S "$dir/res")
  fi
  if [ -z "${SEEN[$pkg]:-}" ]; then SEEN[$pkg]=1; PKGS+=("$pkg"); fi
done < "$TARGET/aars/libs.tsv"
EXTRA=$(IFS=:; echo "${PKGS[*]}")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  -A "$OUT/assets" \
  -I "$FW" \
  -J "$GEN" \
  --custom-package "$PKG" \
  --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"
set +x

cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, apk $(stat -c %s "$OUT/resources.ap_") bytes"
