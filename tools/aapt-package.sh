#!/bin/bash
# Package src/main/res + the res/ of every AAR (aar-libs/aars.tsv, written by tools/setup-aars.py)
# with Debian's aapt into target/resources.ap_, generate R.java for every library package, keep the
# hand-written R.java files (their ids pinned through a generated public.xml, checked after), and
# point Robolectric at the result (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
PKG=$1
cd "$(dirname "$0")/.."
OUT=target/generated-sources/aapt
rm -rf "$OUT" target/aapt-public; mkdir -p "$OUT" target/generated-test-resources/com/android/tools
HAND_R=(src/main/java/${PKG//.//}/R.java src/main/java/com/google/accompanist/drawablepainter/R.java)
python3 tools/r-to-public.py target/aapt-public/res/values/public.xml "${HAND_R[@]}"
RES=(-S target/aapt-public/res -S src/main/res)
EXTRA=()
while IFS=$'\t' read -r gav pkg res; do
  [ "$res" != "-" ] && RES+=(-S "$res")
  EXTRA+=("$pkg")
done < aar-libs/aars.tsv
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ -J "$OUT" \
  --custom-package "$PKG" --extra-packages "$(IFS=:; echo "${EXTRA[*]}")"
for r in "${HAND_R[@]}"; do   # keep the hand-written R, drop aapt's copy (duplicate class otherwise)
  gen="$OUT/${r#src/main/java/}"
  python3 tools/check-r.py "$r" "$gen"
  rm "$gen"
done
cat > target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$PKG
PROPS
echo "aapt: $(find "$OUT" -name R.java | wc -l) R.java files"
