#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml), after maven-dependency-plugin has copied
# every AAR to target/aars/{main,test}/*.aar (plexus has no 'aar' unarchiver, so we unzip here).
#  0. the listed paths of src/main/java (arguments 3..n, globs allowed) -> a link per file in target/src-main
#  1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (main) or target/test-classes (test)
#  2. Debian's aapt: R.java for the app and for every AAR package, and a compiled resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=$1 target=$2; shift 2
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "android-prep.sh: needs Debian packages: apt-get install aapt android-framework-res" >&2; exit 1; }

staged=$target/src-main
rm -rf "$staged" && mkdir -p "$staged"
shopt -s nullglob
for entry in "$@"; do
  matches=("$base/src/main/java/"$entry)
  [ ${#matches[@]} -gt 0 ] || { echo "android-prep.sh: nothing matches $entry" >&2; exit 1; }
  # each file is linked by itself: kotlinc does not look into linked folders
  while IFS= read -r path; do
    rel=${path#"$base/src/main/java/"}
    mkdir -p "$staged/$(dirname "$rel")"
    ln -sfn "$path" "$staged/$rel"
  done < <(find "${matches[@]}" -type f \( -name '*.java' -o -name '*.kt' \))
done
shopt -u nullglob

res_args=() pkgs=()
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for file in "$target/aars/$scope"/*.aar; do
    [ -f "$file" ] || continue
    aar=${file%.aar}
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    # aapt (v1) rejects the <id name=".."/> shorthand of newer AARs, and Debian's framework-res
    # (API 29) lacks android:lStar (API 31), which androidx.core's ColorStateListItem names
    [ -d "$aar/res" ] && find "$aar/res" -path '*/values*/*.xml' -exec \
      sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g; /<attr name="android:lStar"\/>/d' {} +
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # Media3's UI (main program) and ExoPlayer 2's UI (radio app, older app) hold resources of the same
    # names (exo_player_view ...) and one merged R can hold one of each: ExoPlayer 2's are kept; Media3's
    # classes stay, and its R class (an extra package) reads the same names
    case $aar in */androidx.media3.media3-ui-*) ;; *) [ -d "$aar/res" ] && res_args+=(-S "$aar/res") ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" 2>/dev/null | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
# the libraries of this tree that read their own R package
pkgs+=(com.jalranor com.my.tv.exoplayermodule com.cytavex.hss)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg" | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --extra-packages "$extra"
# androidx.core's ColorStateList inflater (material's views use it) reads
# R.styleable.ColorStateListItem_android_lStar, which the removed android:lStar leaves out of R: it
# names the index of the library's own lStar attribute, which the inflater reads in its place
find "$target/generated-sources/r" -name R.java -exec sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
