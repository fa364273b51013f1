#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Android SDK, no Gradle):
#  1. unpack every AAR that maven-dependency-plugin copied into target/aar-files (runtime)
#     and target/test-aar-files (test only) into target/aars/<name>/ and target/test-aars/<name>/;
#     extract each AAR's classes.jar (and libs/*.jar) into target/classes resp. target/test-classes,
#     so javac, kotlinc and surefire all see them;
#  2. run Debian's aapt (v1) over src/main/res plus every AAR's res/ (overlays) to write R.java for the
#     app package, the app's extra packages and every AAR's own package into
#     target/generated-sources/r, and the binary resource apk target/resources.ap_ (Robolectric loads it).
# usage: android-res.sh <project.basedir> <project.build.directory> <extra app packages, ':'-separated>
set -euo pipefail
BASE=$1
OUT=$2
APP_EXTRA=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() {   # unpack <dir of copied .aar files> <dir for unpacked AARs> <class output dir>
  local src=$1 dst=$2 classes=$3 f name d j
  mkdir -p "$dst" "$classes"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    d="$dst/$name"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$classes"; fi   # META-INF kept (services, *.version)
    done
  done
}
unpack "$OUT/aar-files" "$OUT/aars" "$OUT/classes"
unpack "$OUT/test-aar-files" "$OUT/test-aars" "$OUT/test-classes"

res_args=(-S "$BASE/src/main/res")      # the first -S wins; every later -S is an overlay
pkgs=()
[ -n "$APP_EXTRA" ] && pkgs+=("$APP_EXTRA")
for d in "$OUT"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
done
extra=$(printf "%s\n" "${pkgs[@]}" | tr ":" "\n" | awk "NF && !seen[\$0]++" | paste -sd: -)

rm -rf "$OUT/generated-sources/r"
mkdir -p "$OUT/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FRAMEWORK"
     "${res_args[@]}"
     -J "$OUT/generated-sources/r"
     --extra-packages "$extra"
     -F "$OUT/resources.ap_"
     ${AAPT_EXTRA_ARGS:-})
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${cmd[@]}"
