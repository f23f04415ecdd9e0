#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR dependencies, puts their classes on
the class path, links the app's and the libraries' resources with Debian's aapt and writes the R
classes and Robolectric's test_config.properties.

Usage: python3 build/resources.py <target dir>
"""
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.tortelio.ojofleet'
# The first commit holds this library R itself; aapt must not write it again.
KEEP_R = {'me.dm7.barcodescanner.zxing'}


def read_paths(path):
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, target, classes):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(out, '.done')):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(os.path.join(out, '.done'), 'w').close()
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
    return out


def package_of(manifest):
    with open(manifest, encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def symbols(r_txt):
    """(type, name) -> (java type, value) of one R.txt."""
    table = {}
    with open(r_txt) as f:
        for line in f:
            parts = line.split(' ', 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, wanted, linked, out_dir):
    classes = {}
    for key in sorted(wanted):
        if key in linked:  # symbols of resource folders the old framework drops are skipped
            java_type, value = linked[key]
            classes.setdefault(key[0], []).append('    public static final %s %s = %s;\n' % (java_type, key[1], value))
    path = os.path.join(out_dir, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for type_name, fields in classes.items():
            f.write('  public static final class %s {\n%s  }\n' % (type_name, ''.join(fields)))
        f.write('}\n')


def main():
    target = sys.argv[1]
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    runtime = read_paths(os.path.join(target, 'aars.txt'))
    test_only = [a for a in read_paths(os.path.join(target, 'test-aars.txt')) if a not in runtime]
    unpacked = [unpack(aar, target, classes) for aar in runtime]
    for aar in test_only:
        unpack(aar, target, test_classes)

    r_dir = os.path.join(target, 'generated-sources', 'r')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res']
    for out in unpacked:
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '--output-text-symbols', target,
            '-F', os.path.join(target, 'resources.ap_')]
    os.makedirs(r_dir, exist_ok=True)
    subprocess.run(cmd, check=True)

    linked = symbols(os.path.join(target, 'R.txt'))
    wanted = {}
    for out in unpacked:
        r_txt = os.path.join(out, 'R.txt')
        package = package_of(os.path.join(out, 'AndroidManifest.xml'))
        if os.path.exists(r_txt) and os.path.getsize(r_txt) and package not in KEEP_R | {APP_PACKAGE}:
            wanted.setdefault(package, set()).update(symbols(r_txt))
    for package, keys in wanted.items():
        write_r(package, keys, linked, r_dir)

    config = os.path.join(test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    base = os.path.abspath('.')
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % base)
        f.write('android_resource_apk=%s/resources.ap_\n' % os.path.abspath(target))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
