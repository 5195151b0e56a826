#!/usr/bin/env bash
# Run by Maven (gmavenplus, generate-sources) from the project directory (build/ is its folder), after every AAR of the resolved graph
# was unzipped to target/aars/<groupId>.<artifactId>/ (listed in Maven's order in target/aars/order.txt).
# Debian's aapt links src/main/res + every AAR's res/ into target/resources.ap_ (what Robolectric loads) and
# writes R.java with non-final ids: the whole table for the app package and EXTRA_R_PACKAGES, and for each AAR's
# package just that library's own symbols (from the AAR's R.txt) with the app's values, as the Android Gradle plugin does.
set -euo pipefail
APP_PKG=com.quadanex.rcvhome
EXTRA_R_PACKAGES="com.quadanex.common com.quadanex.res com.quadanex.splash com.quadanex.login com.quadanex.main com.quadanex.device com.quadanex.control com.quadanex.maps com.quadanex.settings com.quadanex.mine com.bigkoo.pickerview"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res

res=(-S src/main/res); dirs=(src/main/res); declare -A rtxt   # package -> the R.txt files of its AARs
while read -r aar; do
  pkg=$(tr '\n' ' ' < "$aar/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]* package="\([^"]*\)".*/\1/p')
  case "$pkg" in
    # old support library AARs (arouter-api 1.5.2 calls ActivityCompat): classes only, their res clash with androidx.core's
    android.support.*|android.arch.*) continue ;;
  esac
  [ -n "$pkg" ] && [ -s "$aar/R.txt" ] && rtxt[$pkg]+=" $aar/R.txt"
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res"); dirs+=("$aar/res")
    # aapt2-only syntax in AAR values that Debian's aapt (v1) rejects:
    #  <id name="x"/>                                               -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> in a styleable   -> <attr name="android:alpha"/>
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
done < target/aars/order.txt

# aapt (v1) rejects forward references to ids (material's layouts use @id/x before @+id/x): declare every id up front
mkdir -p target/aar-ids/values
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${dirs[@]}" | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > target/aar-ids/values/ids.xml
res+=(-S target/aar-ids)

rm -rf target/generated-sources/r target/r-txt && mkdir -p target/generated-sources/r target/r-txt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)   # the app's assets (Lottie animations) go into the apk
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(echo $EXTRA_R_PACKAGES | tr ' ' :)" --output-text-symbols target/r-txt \
  -J target/generated-sources/r -F target/resources.ap_

for pkg in "${!rtxt[@]}"; do
  out=target/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    (($2 " " $3) in val) && !seen[$2 " " $3]++ {
      k = $2 " " $3; v = val[k]
      if (kind[k] == "int[]") { gsub(/[{}]/, "", v); d = "public static int[] " $3 " = new int[] {" v "};" }
      else d = "public static int " $3 " = " v ";"
      body[$2] = body[$2] "    " d "\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' target/r-txt/R.txt ${rtxt[$pkg]} > "$out"
done
