# Maven runs this before compiling: AAR classes and R go in target/classes.
set -e
cd target
mkdir -p r
for aar in aar/*.aar; do
  unzip -qo $aar -d ${aar%.aar}
  [ ! -f ${aar%.aar}/classes.jar ] || unzip -qo ${aar%.aar}/classes.jar -d classes
done
aapt package -f -m --auto-add-overlay --non-constant-id -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages androidx.recyclerview:com.bumptech.glide:androidx.core:androidx.fragment:androidx.customview.poolingcontainer \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res -S aar/recyclerview/res -S aar/glide/res -S aar/core/res \
  -S aar/fragment/res -S aar/customview-poolingcontainer/res -J r -F app.apk
javac -cp "$1" -d classes $(find r -name '*.java')
