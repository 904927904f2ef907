# Run by the build: unpacks the AARs' classes, builds the resources and R with aapt.
set -e
cd target
for a in dependency/*.aar; do unzip -qo $a -d $a.d; unzip -qo $a.d/classes.jar -d classes; done
for r in dependency/*/res; do S="$S -S $r"; done
P=`sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | tr '\n' :`
F=`dpkg -L android-framework-res | grep 'framework-res.apk$'`
mkdir -p r
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
    -I $F -J r --extra-packages $P -F app.ap_
javac -d classes `find r -name R.java`
