#!/usr/bin/env bash
# Makes the AARs that maven-dependency-plugin copied into target/aar/{main,test}
# usable by javac and Robolectric, and runs aapt.
#   android-prep.sh BASEDIR BUILDDIR OWN_EXTRA_PACKAGES(colon-separated, may be empty)
# Produces:
#   target/aars/NAME/...             each main AAR unpacked (res/, R.txt, AndroidManifest.xml, classes.jar)
#   target/classes/                  classes.jar (+ libs/*.jar) of every main AAR, so javac and surefire see them
#   target/aar-test-classes/         classes of test-only AARs (androidx.test:monitor, ...) for surefire
#   target/generated-sources/r/      R.java for the app package, its own extra packages and every AAR package with resources
#   target/resources.ap_             binary resources (resources.arsc + compiled XML + PNGs [+ assets])
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where the two files above are
set -euo pipefail
base=$(cd "$1" && pwd)
target=$2
own_packages=${3:-}
manifest=$base/src/main/AndroidManifest.xml
framework_res=/usr/share/android-framework-res/framework-res.apk

# aapt (Debian's, version 10), the framework resources it compiles against, and unzip.
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$framework_res" ] || ! command -v unzip >/dev/null 2>&1; then
  echo "[android-prep] installing aapt, android-framework-res and unzip with apt-get"
  sudo=""; [ "$(id -u)" -eq 0 ] || sudo="sudo"
  $sudo apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# Nothing to do when no input changed since the last run (keeps R.java untouched, so javac stays incremental).
stamp=$target/android-prep.stamp
config=$target/test-classes/com/android/tools/test_config.properties
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$*" ] && [ -f "$target/classes/.aar-classes" ] &&
   [ -f "$config" ] && [ -f "$target/resources.ap_" ] && [ -d "$target/generated-sources/r" ] &&
   [ -z "$(find "$manifest" "$base/src/main/res" "$target/aar" $( [ -d "$base/src/main/assets" ] && echo "$base/src/main/assets") -newer "$stamp" -print -quit)" ]; then
  echo "[android-prep] up to date"; exit 0
fi

# unpack AARS_DIR UNPACK_DIR CLASSES_DIR
unpack() {
  local aars=$1 into=$2 classes=$3 aar name dir jar
  rm -rf "$into"; mkdir -p "$into" "$classes"
  for aar in "$aars"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$into/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  touch "$classes/.aar-classes"
}
unpack "$target/aar/main" "$target/aars" "$target/classes"
unpack "$target/aar/test" "$target/aars-test" "$target/aar-test-classes"

# aapt: app res first (it wins), then every AAR's res; R for every package whose R.txt is non-empty.
res_args=(-S "$base/src/main/res")
packages=()
[ -n "$own_packages" ] && IFS=: read -r -a packages <<<"$own_packages"
for dir in "$target"/aars/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ ${#packages[@]} -eq 0 ] || mapfile -t packages < <(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++')
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework_res" "${res_args[@]}" "${asset_args[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${packages[0]:+--extra-packages "$(IFS=:; echo "${packages[*]}")"}

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
# Compiled tests hold the old R ids inlined: have them compiled again against the new R.
[ -d "$target/test-classes" ] && find "$target/test-classes" -name '*.class' -delete
# The app keeps its own Manifest.java (the permission constants) in src/main/java: build that one copy.
rm -f "$target/generated-sources/r/${app_package//.//}/Manifest.java"
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
echo "$*" > "$stamp"
echo "[android-prep] ${#packages[@]} extra R packages, $(( ${#res_args[@]} / 2 )) res dirs"
