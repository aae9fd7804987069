#!/usr/bin/env python3
"""The Android steps of the Maven build (no Android SDK, no Gradle).

Args: app package, extra R packages, excluded sources, local Maven repository.
- unpacks each AAR's classes.jar and libs/*.jar (classes, Kotlin module files) into target/classes (test-only AARs into target/test-classes);
- copies the app's and the AARs' res/ to target/res/, rewritten into forms Debian's aapt (v1) reads;
- runs aapt: R.java for the app, a resource apk with the merged assets, and a small R for every other package;
- writes Robolectric's test_config.properties;
- mirrors src/main/java minus the excluded sources into target/sources, which the compilers read.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
app_package, extra_packages, excluded, repo = sys.argv[1], sys.argv[2].split(), sys.argv[3].split(), sys.argv[4]
FRAMEWORK = os.path.join(target, 'framework/android-all.jar')
MAX_API = 34


def read_list(name):
    path = os.path.join(target, name)
    return [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []


def unpack_classes(aars, out):
    os.makedirs(out, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                        for entry in j.namelist():
                            if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                                j.extract(entry, out)


ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]+")\s*/>', r'\1/>', text)
    text = re.sub(r'<item type="id"( name="[^"]+")>\s*</id>', r'<item type="id"\1/>', text)
    text = ATTR_FORMAT.sub(r'<attr \1', text)
    for name in re.findall(r'<dimen name="([^"]+)">[\d.]+%p?</dimen>', text):
        text = text.replace('@dimen/%s<' % name, '@fraction/%s<' % name)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<macro\s+name="[^"]+">.*?</macro>', '', text, flags=re.S)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    return text


def copy_res(src, dst, macros):
    """Copies one res/ folder, rewritten for aapt v1; navigation graphs go to xml/."""
    navigation = []
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)$', folder)
        if m and int(m.group(1)) > MAX_API:
            continue
        kind = folder.split('-')[0]
        out_folder = folder.replace('navigation', 'xml', 1) if kind == 'navigation' else folder
        os.makedirs(os.path.join(dst, out_folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, out_folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if kind == 'values':
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
                for mname, value in macros.items():
                    text = text.replace('@macro/' + mname, value)
            if kind == 'navigation':
                navigation.append(name[:-4])
            open(out, 'w', encoding='utf-8').write(text)
    return navigation


def macros_of(res):
    macros = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro\s+name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[name] = value.strip()
    return macros


def library_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def write_r(package, app_r_classes):
    folder = os.path.join(target, 'generated-sources/r', *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    body = ''.join('  public static class %s extends %s.R.%s {}\n' % (c, app_package, c) for c in app_r_classes)
    open(os.path.join(folder, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def mirror_sources():
    src = os.path.join(base, 'src/main/java')
    out = os.path.join(target, 'sources')
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, name), os.path.join(out, rel))


def main():
    mirror_sources()
    aars = read_list('aars.txt')
    test_aars = [a for a in read_list('test-aars.txt') if a not in aars]
    stamp = os.path.join(target, 'aars.stamp')
    key = hashlib.sha1('\n'.join(aars + test_aars).encode()).hexdigest()
    if not os.path.exists(stamp) or open(stamp).read() != key:
        unpack_classes(aars, os.path.join(target, 'classes'))
        unpack_classes(test_aars, os.path.join(target, 'test-classes'))
        open(stamp, 'w').write(key)

    res_root = os.path.join(target, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        shutil.copytree(os.path.join(base, 'src/main/assets'), assets, dirs_exist_ok=True)
    res_dirs, packages = [], []
    app_res = os.path.join(base, 'src/main/res')
    navigation = copy_res(app_res, os.path.join(res_root, 'app'), macros_of(app_res)) if os.path.isdir(app_res) else []
    res_dirs.append(os.path.join(res_root, 'app'))
    lib_macros = {}
    unpacked = []
    for i, aar in enumerate(aars):
        packages.append(library_package(aar))
        with zipfile.ZipFile(aar) as z:
            names = [n for n in z.namelist() if n.startswith('res/') or n.startswith('assets/')]
            if not names:
                continue
            tmp = os.path.join(target, 'aar-res', str(i))
            shutil.rmtree(tmp, ignore_errors=True)
            z.extractall(tmp, names)
        unpacked.append((i, tmp))
        if os.path.isdir(os.path.join(tmp, 'res')):
            lib_macros.update(macros_of(os.path.join(tmp, 'res')))
    for i, tmp in unpacked:
        if os.path.isdir(os.path.join(tmp, 'res')):
            copy_res(os.path.join(tmp, 'res'), os.path.join(res_root, str(i)), lib_macros)
            if os.path.isdir(os.path.join(res_root, str(i))):
                res_dirs.append(os.path.join(res_root, str(i)))
        if os.path.isdir(os.path.join(tmp, 'assets')):
            shutil.copytree(os.path.join(tmp, 'assets'), assets, dirs_exist_ok=True)

    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-0', 'ogg', '-M', manifest, '-I', FRAMEWORK]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)

    r_path = os.path.join(gen, *app_package.split('.'), 'R.java')
    r = open(r_path).read()
    r = re.sub(r'public static final class (\w+)', r'public static class \1', r)
    if navigation:
        nav = ''.join('        public static final int %s = xml.%s;\n' % (n, n) for n in navigation)
        r = r.rstrip()[:-1] + '    public static class navigation {\n%s    }\n}\n' % nav
    open(r_path, 'w').write(r)
    classes = re.findall(r'public static class (\w+)', r)
    for package in sorted(set(packages + extra_packages) - {app_package}):
        write_r(package, classes)

    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (manifest, apk, app_package))


main()
