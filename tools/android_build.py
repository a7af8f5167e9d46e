#!/usr/bin/env python3
"""The Android steps Maven has no plug-in for, run by pom.xml in generate-sources.

1. target/app-src: the sources to compile (src/main/java less pom.xml's app.excludes, and stubs/).
2. Each AAR: classes.jar and libs/*.jar into target/classes; res/ copied with the rewrites Debian's aapt v1 needs.
3. A small second "android" package with the API 30-35 framework resources the libraries name.
4. aapt links src/main/res with the libraries' res into target/android/resources.ap_.
5. R classes: the app's from aapt; each library's and each module's (common_res, aesthetics, shared, base)
   from its names with the ids of the linked table.
Usage: android_build.py TARGET_DIR "EXCLUDE_GLOB ..."
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
TARGET = sys.argv[1]
EXCLUDES = sys.argv[2].split() if len(sys.argv) > 2 else []
AND = os.path.join(TARGET, 'android')
FW = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.environ.get('APP_MANIFEST', 'src/main/AndroidManifest.xml')
APP_PACKAGE = 'app.quarato.in.myapplication'
MODULE_R = {'app.quarato.in.myapplication.common_res': 'app/quarato/in/myapplication/common_res/R.java',
            'app.quarato.in.myapplication.aesthetics': 'app/quarato/in/myapplication/aesthetics/R.java',
            'app.quarato.in.myapplication.shared': 'app/quarato/in/myapplication/shared/R.java'}
NS = {'android': 'http://schemas.android.com/apk/res/android', 'aapt': 'http://schemas.android.com/aapt',
      'app': 'http://schemas.android.com/apk/res-auto', 'tools': 'http://schemas.android.com/tools'}
for k, v in NS.items():
    ET.register_namespace(k, v)


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def sources():
    out = os.path.join(TARGET, 'app-src')
    shutil.rmtree(out, ignore_errors=True)
    for base in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), base)
                if not f.endswith(('.java', '.kt')):
                    continue
                if base == 'src/main/java' and any(fnmatch.fnmatch(rel, e) for e in EXCLUDES):
                    continue
                dst = os.path.join(out, base.replace('/', '_'), rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(os.path.join(d, f), dst)


# ---- AAR resources, rewritten for aapt v1 ----
def qualifier_ok(folder):
    m = re.search(r'-v(\d+)$', folder)
    return not m or int(m.group(1)) <= 35


def fix_values(text, macros):
    text = re.sub(r'<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r'<attr((?:\s+\w+="[^"]*")*?)\s+format="[^"]*"((?:\s+\w+="[^"]*")*\s*/?>)',
                  lambda m: m.group(0) if 'name="android:' not in m.group(0) else '<attr' + m.group(1) + m.group(2), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    return sub_macros(text, macros)


def sub_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def split_aapt_attrs(path, folder_of):
    """Moves inline <aapt:attr> blocks into files of their own, as AGP does."""
    tree = ET.parse(path)
    n = [0]
    base = os.path.splitext(os.path.basename(path))[0]
    res = os.path.dirname(os.path.dirname(path))
    aattr = '{%s}attr' % NS['aapt']

    def walk(el):
        for child in list(el):
            walk(child)
            if child.tag == aattr:
                inner = list(child)[0]
                kind = folder_of(inner.tag)
                name = '%s_aapt_%d' % (base, n[0])
                n[0] += 1
                os.makedirs(os.path.join(res, kind), exist_ok=True)
                ET.ElementTree(inner).write(os.path.join(res, kind, name + '.xml'), encoding='utf-8', xml_declaration=True)
                attr = child.get('name')
                pre, _, local = attr.partition(':')
                key = '{%s}%s' % (NS[pre], local) if local else attr
                el.set(key, '@%s/%s' % (kind, name))
                el.remove(child)
    walk(tree.getroot())
    tree.write(path, encoding='utf-8', xml_declaration=True)


def folder_of(tag):
    tag = tag.split('}')[-1]
    if tag in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder'):
        return 'animator'
    if tag == 'gradient':
        return 'color'
    if tag.endswith('Interpolator'):
        return 'interpolator'
    return 'drawable'


def copy_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        if not qualifier_ok(folder):
            continue
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = sub_macros(re.sub(r'"@id/', '"@+id/', text), macros)
            open(d, 'w', encoding='utf-8').write(text)
            if 'aapt:attr' in text:
                split_aapt_attrs(d, folder_of)


def aars():
    """Unpacks each AAR once; returns [(package, res dir or None, R.txt path or None)] in pom order."""
    listing = open(os.path.join(TARGET, 'aars.txt')).read().strip()
    paths = [p for p in listing.split(os.pathsep) if p]
    stamp = os.path.join(AND, 'aars.stamp')
    fresh = not (os.path.exists(stamp) and open(stamp).read() == listing)
    if fresh:
        shutil.rmtree(os.path.join(AND, 'aar'), ignore_errors=True)
    macros, out = {}, []
    zips = [zipfile.ZipFile(p) for p in paths]
    for z in zips:
        for n in z.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for i, (p, z) in enumerate(zip(paths, zips)):
        d = os.path.join(AND, 'aar', '%03d-%s' % (i, os.path.basename(p)[:-4]))
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if fresh:
            os.makedirs(d, exist_ok=True)
            z.extractall(d, [n for n in z.namelist() if n.startswith('res/') or n in ('R.txt', 'classes.jar') or n.startswith('libs/')])
            for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as j:
                        j.extractall(os.path.join(TARGET, 'classes'), [n for n in j.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            if os.path.isdir(os.path.join(d, 'res')):
                os.rename(os.path.join(d, 'res'), os.path.join(d, 'res-orig'))
                copy_res(os.path.join(d, 'res-orig'), os.path.join(d, 'res'), macros)
        res = os.path.join(d, 'res')
        rtxt = os.path.join(d, 'R.txt')
        out.append((pkg, res if os.path.isdir(res) else None, rtxt if os.path.exists(rtxt) else None))
    if fresh:
        open(stamp, 'w').write(listing)
    return out


# ---- framework resources newer than Debian's framework-res (API 29) ----
def framework_names():
    cache = os.path.join(AND, 'fw29.txt')
    if not os.path.exists(cache):
        names = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', run('aapt', 'dump', 'resources', FW)))
        open(cache, 'w').write('\n'.join(sorted(names)))
    return set(open(cache).read().split())


def android_r():
    jar = open(os.path.join(TARGET, 'android-all.txt')).read().strip()
    types = ['attr', 'color', 'dimen', 'drawable', 'id', 'integer', 'string', 'style', 'bool', 'layout', 'anim', 'interpolator']
    out = run('javap', '-constants', '-cp', jar, *['android.R$' + t for t in types])
    ids, kind = {}, None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and kind:
            ids[kind + '/' + m.group(1)] = int(m.group(2))
    return ids


def second_android_package(res_dirs):
    """Builds an 'android' package holding the public framework resources past API 29 that the res names."""
    have = framework_names()
    used = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, '*', '*.xml')):
            text = open(f, encoding='utf-8', errors='replace').read()
            used.update('attr/' + n for n in re.findall(r'android:(\w+)', text))
            used.update(re.findall(r'[@?]android:(\w+/\w+)', text))
            used.update('attr/' + n for n in re.findall(r'\?android:(?!\w+/)(\w+)', text))
    used = {u.replace('attr/attr/', 'attr/').replace('style/style/', 'style/') for u in used}
    ids = android_r()
    new = sorted(u for u in used if u in ids and u not in have)
    d = os.path.join(AND, 'android30')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    defs = {'attr': '<attr name="%s"/>', 'color': '<color name="%s">#00000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
            'drawable': '<drawable name="%s">#00000000</drawable>', 'id': '<item type="id" name="%s"/>',
            'integer': '<integer name="%s">0</integer>', 'string': '<string name="%s"></string>', 'style': '<style name="%s"/>',
            'bool': '<bool name="%s">false</bool>'}
    body = []
    for u in new:
        t, n = u.split('/')
        if t in defs:
            body.append(defs[t] % n)
            body.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, ids[u] & 0xffffffff))
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(body))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write('<manifest xmlns:android="%s" package="android"/>\n' % NS['android'])
    apk = os.path.join(d, 'android30.apk')
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'), '-F', apk)
    return apk


# ---- R classes ----
def read_rtxt(path):
    table = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, names, table, gen):
    by_type = {}
    for t, n in names:
        if (t, n) in table:
            by_type.setdefault(t, []).append((n,) + table[(t, n)])
    lines = ['package %s;' % package, '', 'public final class R {']
    for t in sorted(by_type):
        lines.append('  public static final class %s {' % t)
        for n, kind, value in by_type[t]:
            lines.append('    public static %s %s = %s;' % (kind, n, value.replace('{ ', 'new int[] { ') if kind == 'int[]' else value))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(gen, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write('\n'.join(lines) + '\n')


def committed_names(path):
    names, kind = [], None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = re.search(r'public static (?:final )?int(?:\[\])? (\w+)\s*=', line)
        if m and kind:
            names.append((kind, m.group(1)))
            if kind == 'styleable':
                pass
    return names


def main():
    os.makedirs(AND, exist_ok=True)
    sources()
    libs = aars()
    res_dirs = (['src/main/res'] if os.path.isdir('src/main/res') else []) + [r for _, r, _ in libs if r]
    second = second_android_package(res_dirs)
    gen = os.path.join(AND, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', MANIFEST, '-I', second, '-I', FW, '-m', '-J', gen, '--output-text-symbols', gen]
    for d in res_dirs:
        cmd += ['-S', d]
    run(*cmd, '-F', os.path.join(AND, 'resources.ap_'))
    table = read_rtxt(os.path.join(gen, 'R.txt'))
    src = os.path.join(TARGET, 'app-src', 'generated')
    for pkg, _, rtxt in libs:
        if rtxt and pkg != APP_PACKAGE:
            write_r(pkg, list(read_rtxt(rtxt)), table, src)
    for pkg, path in MODULE_R.items():
        write_r(pkg, committed_names(os.path.join('src/main/java', path)), table, src)
    write_r('app.quarato.in.myapplication.base', list(table), table, src)
    shutil.copytree(os.path.join(gen, 'app'), os.path.join(src, 'app'), dirs_exist_ok=True)


if __name__ == '__main__':
    main()
