#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

1. Copies the sources the build compiles (globs in the sources list, relative to the project; a line
   starting with '!' leaves files out), from src/main/java and the stand-ins' stubs/android, into <target>/app-src.
2. Unpacks each AAR in <target>/aar: classes.jar and libs/*.jar into <target>/classes, res/ into
   <target>/aar-res/<name>, rewritten so that Debian's aapt 1 (API 29 framework) links it.
3. Runs aapt over src/main/res and the AAR resources: R for app.com.brochill, and a small R extending it
   for every other package that needs one (each AAR's package, com.image.stories, com.data.userdata).
4. Writes Robolectric's test_config.properties (manifest, resource apk, package).
usage: prepare.py <basedir> <target> <sources list>
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'app.com.brochill'
OWN_PACKAGES = ['com.image.stories', 'com.data.userdata']


def copy_sources(base, target, listfile):
    """Globs in the list are relative to the project; src/main/java/X and stubs/android/X both land as X."""
    out = os.path.join(target, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    includes, excludes = [], []
    for line in open(os.path.join(base, listfile)):
        line = line.split('#', 1)[0].strip()
        if line:
            (excludes if line.startswith('!') else includes).append(line.lstrip('!'))
    count = 0
    for root in ('src/main/java', 'stubs/android'):
        for dirpath, _, files in os.walk(os.path.join(base, root)):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), base)
                if not f.endswith(('.kt', '.java')):
                    continue
                if any(fnmatch.fnmatch(rel, g) for g in includes) and not any(fnmatch.fnmatch(rel, g) for g in excludes):
                    dest = os.path.join(out, os.path.relpath(rel, root))
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copy2(os.path.join(dirpath, f), dest)
                    count += 1
    print(f'prepare: {count} source files')


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', dump))


def fix_values(text, known):
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', text)
    # a re-declared framework attr: no format, no enum/flag children
    def attr_fix(m):
        return '<attr name="android:%s"/>' % m.group(1)
    text = re.sub(r'<attr\s[^>]*?name="android:(\w+)"[^>]*?/>', attr_fix, text)
    text = re.sub(r'<attr\s[^>]*?name="android:(\w+)"[^>/]*>.*?</attr>', attr_fix, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # framework attributes newer than API 29
    def drop_unknown(m):
        return m.group(0) if m.group(1) in known else ''
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', drop_unknown, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', drop_unknown, text)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known
                  else ('<attr name="android_%s"/>' % m.group(1)), text)
    return text


def fix_xml(text, known):
    text = re.sub(r'="@id/', '="@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def inline_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for sub in os.listdir(d):
            if sub.startswith('values'):
                for f in os.listdir(os.path.join(d, sub)):
                    p = os.path.join(d, sub, f)
                    t = open(p, encoding='utf-8').read()
                    for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                        macros[name] = val.strip()
                    if '<macro' in t:
                        open(p, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t))
    if not macros:
        return
    pat = re.compile(r'@macro/(\w+)')
    for d in res_dirs:
        for dirpath, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml'):
                    p = os.path.join(dirpath, f)
                    t = open(p, encoding='utf-8').read()
                    if '@macro/' in t:
                        open(p, 'w', encoding='utf-8').write(pat.sub(lambda m: macros.get(m.group(1), ''), t))


def unpack_aars(target, known):
    aar_dir = os.path.join(target, 'aar')
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(target, 'aar-res')
    stamp = os.path.join(res_root, '.done')
    names = sorted(f for f in os.listdir(aar_dir) if f.endswith('.aar')) if os.path.isdir(aar_dir) else []
    key = '\n'.join(names)
    packages, res_dirs = [], []
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes):
        for n in names:
            d = os.path.join(res_root, n[:-4])
            pkg = open(os.path.join(d, 'package')).read().strip()
            packages.append(pkg)
            if os.path.isdir(os.path.join(d, 'res')):
                res_dirs.append(os.path.join(d, 'res'))
        if os.path.isdir(os.path.join(res_root, 'compat/res')):
            res_dirs.append(os.path.join(res_root, 'compat/res'))
        return packages, res_dirs
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for n in names:
        d = os.path.join(res_root, n[:-4])
        os.makedirs(d)
        with zipfile.ZipFile(os.path.join(aar_dir, n)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in z.namelist() else ''
            m = re.search(r'package="([^"]+)"', manifest)
            pkg = m.group(1) if m else ''
            open(os.path.join(d, 'package'), 'w').write(pkg)
            packages.append(pkg)
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = os.path.join(d, entry.replace('/', '_'))
                    with open(jar, 'wb') as out:
                        out.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for c in j.namelist():
                            if not c.endswith('/') and not c.startswith('META-INF/versions/') and c != 'module-info.class':
                                j.extract(c, classes)
                elif entry.startswith('res/') and not entry.endswith('/'):
                    folder = entry.split('/')[1]
                    v = re.search(r'-v(\d+)', folder)
                    if v and int(v.group(1)) >= 30:
                        continue
                    z.extract(entry, d)
        res = os.path.join(d, 'res')
        if os.path.isdir(res):
            res_dirs.append(res)
            for dirpath, _, files in os.walk(res):
                for f in files:
                    if not f.endswith('.xml'):
                        continue
                    p = os.path.join(dirpath, f)
                    t = open(p, encoding='utf-8').read()
                    t = fix_values(t, known) if os.path.basename(dirpath).startswith('values') else fix_xml(t, known)
                    open(p, 'w', encoding='utf-8').write(t)
    inline_macros(res_dirs)
    # attrs renamed android_X inside declare-styleables need a local definition
    local = set()
    for d in res_dirs:
        for dirpath, _, files in os.walk(d):
            for f in files:
                if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                    local.update(re.findall(r'<attr name="android_(\w+)"', open(os.path.join(dirpath, f)).read()))
    if local:
        os.makedirs(os.path.join(res_root, 'compat/res/values'), exist_ok=True)
        with open(os.path.join(res_root, 'compat/res/values/attrs.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '  <attr name="android_%s" format="float"/>\n' % a for a in sorted(local)))
        res_dirs.append(os.path.join(res_root, 'compat/res'))
    open(stamp, 'w').write(key)
    return packages, res_dirs


def run_aapt(base, target, packages, res_dirs):
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    raw = os.path.join(target, 'r-raw')
    shutil.rmtree(raw, ignore_errors=True)
    os.makedirs(raw)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml')]
    main_res = os.path.join(base, 'src/main/res')
    if os.path.isdir(main_res):
        cmd += ['-S', main_res]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', raw, '--custom-package', APP_PACKAGE, '-F', os.path.join(target, 'app.ap_')]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit('aapt failed')
    text = open(os.path.join(raw, APP_PACKAGE.replace('.', '/'), 'R.java')).read()
    text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
    text = re.sub(r'public static final class (\w+)', r'public static class \1', text)
    text = '\n'.join(l for l in text.splitlines() if l.strip())
    d = os.path.join(gen, APP_PACKAGE.replace('.', '/'))
    os.makedirs(d)
    open(os.path.join(d, 'R.java'), 'w').write(text + '\n')
    kinds = re.findall(r'public static class (\w+)', text)
    for pkg in sorted(set(packages + OWN_PACKAGES)):
        if not pkg or pkg == APP_PACKAGE:
            continue
        d = os.path.join(gen, pkg.replace('.', '/'))
        os.makedirs(d, exist_ok=True)
        body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(os.path.join(d, 'R.java'), 'w').write('package %s;\npublic final class R {\n%s}\n' % (pkg, body))


def robolectric_config(base, target):
    d = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'app.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    base, target, listfile = sys.argv[1:4]
    copy_sources(base, target, listfile)
    packages, res_dirs = unpack_aars(target, framework_attrs())
    run_aapt(base, target, packages, res_dirs)
    robolectric_config(base, target)


if __name__ == '__main__':
    main()
