#!/usr/bin/env python3
"""Android build step without Gradle: unpacks the AARs that Maven copied into <buildDir>/aars (their classes
into <buildDir>/classes, their res for aapt), has Debian's aapt 1 make R for the app and each library package
and the linked resource apk, and writes Robolectric's test_config.properties.
Usage: android.py <buildDir> <framework-res.apk>"""
import glob, os, re, shutil, subprocess, sys, zipfile

build, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
classes = os.path.join(build, 'classes')
unpacked = os.path.join(build, 'aar')
os.makedirs(classes, exist_ok=True)


def fix_res(res):
    """aapt 1 rejects some things newer AARs hold; rewrite the unpacked copies."""
    for path in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(unpacked, name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith('META-INF/'):
                            z.extract(member, classes)
        if os.path.isdir(os.path.join(dest, 'res')):
            fix_res(os.path.join(dest, 'res'))
    with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    packages.append(package)
    res = os.path.join(dest, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)

gen = os.path.join(build, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(build, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', app_res]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-I', framework, '-J', gen, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
result = subprocess.run(cmd)
if result.returncode:
    sys.exit(result.returncode)

config = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cyrador.otz.citizens\n'
            % (manifest, apk))
