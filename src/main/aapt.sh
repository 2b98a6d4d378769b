# Unpacks the AARs' classes; makes R and target/app.ap_ from all resources.
set -e
cd target
res=(-S ../src/main/res)
for aar in $(find aar -name '*.aar'); do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
    if [ -d $dir/res ]; then
        res+=(-S $dir/res)
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
    fi
done
mkdir -p r
aapt package -f -m --auto-add-overlay --extra-packages ${packages#:} -M ../src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
javac -nowarn -d classes $(find r -name '*.java')
