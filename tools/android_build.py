#!/usr/bin/env python3
"""The Android steps Maven has no plug-in for, run by pom.xml in generate-sources.

1. target/app-src: the sources to compile (src/main/java less pom.xml's app.excludes, and stubs/).
2. Each AAR: classes.jar and libs/*.jar into target/classes; res/ copied with the rewrites Debian's aapt v1 needs.
3. A small second "android" package with the API 30-35 framework resources the libraries name.
4. aapt links src/main/res with the libraries' res into target/android/resources.ap_.
5. The committed R classes' ids are kept: a first link learns which names exist, public.xml pins those names
   to their committed ids, and the build fails when a committed value differs from the linked table.
   aapt v1 wants attr as type 0x01 while the committed R has anim 0x01 and attr 0x03, so the two are pinned
   swapped and swapped back in the apk, R.txt and the app's R.
6. R classes: the app's from aapt; each library's and each module's (common_res, aesthetics, shared, base)
   from its names with the ids of the linked table.
Usage: android_build.py TARGET_DIR "EXCLUDE_GLOB ..."
"""
import fnmatch, glob, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
TARGET = sys.argv[1]
EXCLUDES = sys.argv[2].split() if len(sys.argv) > 2 else []
AND = os.path.join(TARGET, 'android')
FW = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_PACKAGE = 'app.quarato.in.myapplication'
APP_R = sorted(glob.glob('src/main/java/app/quarato/in/myapplication/R.java') + glob.glob('src/main/java/app/quarato/in/myapplication/R.*.java'))
MODULE_R = {'app.quarato.in.myapplication.common_res': 'app/quarato/in/myapplication/common_res/R.java',
            'app.quarato.in.myapplication.aesthetics': 'app/quarato/in/myapplication/aesthetics/R.java',
            'app.quarato.in.myapplication.shared': 'app/quarato/in/myapplication/shared/R.java'}
MODULE_PATHS = [os.path.join('src/main/java', p) for p in MODULE_R.values()]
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


def committed(path):
    """(type, field) -> id, or a tuple of ids for a styleable array, from one committed R class."""
    out, kind = {}, None
    text = open(path, encoding='utf-8').read()
    for m in re.finditer(r'class (\w+)\s*\{|public static (?:final )?int(\[\])? (\w+)\s*=\s*([^;]+);', text):
        if m.group(1):
            kind = m.group(1)
            continue
        values = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|-?\d+', m.group(4))]
        out[(kind, m.group(3))] = tuple(values) if m.group(2) else values[0]
    return out


def table_value(kind, value):
    values = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|-?\d+', value)]
    return tuple(values) if kind == 'int[]' else values[0]


# ---- keeping the committed ids ----
SWAP = {0x7f01: 0x7f03, 0x7f03: 0x7f01}
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)
# app R's two colours sit one below common_res R's, whose popup_title holds the app's id (shared/gaps/part4-resources.md)
ACCEPTED_CONFLICT = {('color', 'price_component_info_background'), ('color', 'price_highlight')}


def swap_id(value):
    return (SWAP[value >> 16] << 16) | (value & 0xffff) if value >> 16 in SWAP else value


def swap_text(text):
    return re.sub(r'0x7f0([13])([0-9a-fA-F]{4})\b', lambda m: '0x7f0%s%s' % ('3' if m.group(1) == '1' else '1', m.group(2)), text)


def linked_names(apk):
    """(type, R field name) -> resource name, from a linked apk."""
    names = {}
    for t, n in re.findall(r'spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/(\S+?):', run('aapt', 'dump', 'resources', apk)):
        names[(t, n.replace('.', '_'))] = n
    return names


def owner_of(field, arrays):
    """The styleable array an index field belongs to: the longest array name it starts with."""
    return max((a for a in arrays if field.startswith(a + '_')), key=len, default=None)


def pin_table(classes, names):
    """(type, name) -> committed id for every committed name the linked table has; styleable arrays pin their attrs."""
    pins = {}

    def pin(key, value, path):
        if key in pins and pins[key] != value and not (key in ACCEPTED_CONFLICT and path in MODULE_PATHS):
            sys.exit('committed R classes disagree on %s/%s: 0x%08x vs 0x%08x' % (key + (pins[key], value)))
        if key not in pins or path in MODULE_PATHS:
            pins[key] = value
    for path, table in classes.items():
        arrays = {n: v for (t, n), v in table.items() if t == 'styleable' and isinstance(v, tuple)}
        for (t, n), v in table.items():
            if t != 'styleable':
                pin((t, n), v, path)
                continue
            owner = owner_of(n, arrays)
            attr = n[len(owner) + 1:] if owner else None
            if attr and not attr.startswith('android_') and isinstance(v, int) and v < len(arrays[owner]):
                pin(('attr', attr), arrays[owner][v], path)
    pins = {k: v for k, v in pins.items() if k in names}
    seen = {}
    for k, v in pins.items():
        if v in seen:
            sys.exit('two committed names share 0x%08x: %s/%s and %s/%s' % ((v,) + seen[v] + k))
        seen[v] = k
    return pins


def write_pins(pins, names, d):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'values'))
    public = ['<public type="%s" name="%s" id="0x%08x"/>' % (t, names[(t, n)], swap_id(v)) for (t, n), v in sorted(pins.items())]
    ids = ['<item type="id" name="%s"/>' % names[(t, n)] for (t, n) in sorted(pins) if t == 'id']
    for f, body in (('public.xml', public), ('ids.xml', ids)):
        open(os.path.join(d, 'values', f), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(body))


def swap_value(buf, at):
    """A Res_value at `at`: swaps the id a reference holds."""
    if buf[at + 3] in REFERENCE_TYPES:
        struct.pack_into('<I', buf, at + 4, swap_id(struct.unpack_from('<I', buf, at + 4)[0]))


def swap_word(buf, at):
    struct.pack_into('<I', buf, at, swap_id(struct.unpack_from('<I', buf, at)[0]))


def swap_arsc(buf):
    """resources.arsc: type ids 1 and 3 of the app package, their names, and every id in its entries."""
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from('<HHI', buf, pos)
        if kind == 0x0200 and struct.unpack_from('<I', buf, pos + 8)[0] == 0x7f:
            pool = pos + struct.unpack_from('<I', buf, pos + 268)[0]
            count, _, flags = struct.unpack_from('<III', buf, pool + 8)
            offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
            if count < 3 or flags & 1:
                sys.exit('unexpected type string pool')
            first, third = struct.unpack_from('<I', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 8)[0]
            struct.pack_into('<I', buf, offsets, third)
            struct.pack_into('<I', buf, offsets + 8, first)
            swap_types(buf, pos + header, pos + size)
        pos += size


def swap_types(buf, pos, end):
    while pos < end:
        kind, header, size = struct.unpack_from('<HHI', buf, pos)
        if kind in (0x0201, 0x0202) and buf[pos + 8] in (1, 3):
            buf[pos + 8] = 4 - buf[pos + 8]
        if kind == 0x0201:
            if buf[pos + 9] & 1:
                sys.exit('sparse type chunk')
            count, start = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, pos + header + 4 * i)[0]
                if off == 0xffffffff:
                    continue
                e = pos + start + off
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if not eflags & 1:
                    swap_value(buf, e + esize)
                    continue
                swap_word(buf, e + 8)
                for m in range(struct.unpack_from('<I', buf, e + 12)[0]):
                    swap_word(buf, e + esize + 12 * m)
                    swap_value(buf, e + esize + 12 * m + 4)
        pos += size


def swap_xml(buf):
    """A binary XML file: attribute ids of its resource map and references in attribute and text values."""
    if len(buf) < 8 or struct.unpack_from('<HH', buf, 0) != (0x0003, 8):
        return
    pos = 8
    while pos < len(buf):
        kind, header, size = struct.unpack_from('<HHI', buf, pos)
        if kind == 0x0180:
            for at in range(pos + header, pos + size, 4):
                swap_word(buf, at)
        elif kind == 0x0102:
            start, asize, count = struct.unpack_from('<HHH', buf, pos + header + 8)
            for i in range(count):
                swap_value(buf, pos + header + start + asize * i + 12)
        elif kind == 0x0104:
            swap_value(buf, pos + header + 4)
        pos += size


def swap_apk(apk):
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(apk + '.tmp', 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                swap_arsc(data)
            elif info.filename.endswith('.xml'):
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(apk + '.tmp', apk)


def swap_back(gen, apk):
    rtxt = os.path.join(gen, 'R.txt')
    expected = {'attr': 0x7f01, 'anim': 0x7f03}
    for (t, n), (kind, value) in read_rtxt(rtxt).items():
        high = int(value, 0) >> 16 if kind == 'int' and t != 'styleable' else None
        if high and (high in SWAP or t in expected) and expected.get(t) != high:
            sys.exit('linked %s/%s = %s: expected attr as type 0x01 and anim as 0x03 before the swap' % (t, n, value))
    for path in [rtxt] + glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path).read()
        open(path, 'w').write(swap_text(text))
    swap_apk(apk)


def check(classes, table):
    """Fails the build when a committed R value differs from the linked table. A styleable array must hold
    the committed attrs (libraries may add more), and each index field must name the committed attr."""
    wrong = []
    for path, entries in classes.items():
        arrays = {n: v for (t, n), v in entries.items() if t == 'styleable' and isinstance(v, tuple)}
        for key, value in entries.items():
            if key not in table or (key in ACCEPTED_CONFLICT and path in APP_R):
                continue
            linked = table_value(*table[key])
            owner = owner_of(key[1], arrays) if key[0] == 'styleable' else None
            if isinstance(value, tuple):
                missing = set(value) - set(linked)
                if missing:
                    wrong.append('%s: styleable.%s lacks the committed attrs %s' % (path, key[1], sorted(missing)))
                continue
            if owner and ('styleable', owner) in table:
                value, linked = arrays[owner][value], table_value(*table[('styleable', owner)])[linked]
            if linked != value:
                wrong.append('%s: %s.%s committed 0x%08x, linked 0x%08x' % (path, key[0], key[1], value, linked))
    if wrong:
        sys.exit('committed R ids differ from the linked table:\n' + '\n'.join(wrong[:50]))


def link(res_dirs, second, gen, apk):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', MANIFEST, '-I', second, '-I', FW, '-m', '-J', gen, '--output-text-symbols', gen]
    for d in res_dirs:
        cmd += ['-S', d]
    run(*cmd, '-F', apk)


def main():
    os.makedirs(AND, exist_ok=True)
    sources()
    libs = aars()
    own = ['src/main/res'] if os.path.isdir('src/main/res') else []
    libs_res = [r for _, r, _ in libs if r]
    second = second_android_package(own + libs_res)
    classes = {p: committed(p) for p in APP_R + MODULE_PATHS}
    first = os.path.join(AND, 'unpinned')
    link(own + libs_res, second, first, os.path.join(first, 'resources.ap_'))
    names = linked_names(os.path.join(first, 'resources.ap_'))
    pins = os.path.join(AND, 'pins')
    write_pins(pin_table(classes, names), names, pins)
    gen, apk = os.path.join(AND, 'gen'), os.path.join(AND, 'resources.ap_')
    link(own + [pins] + libs_res, second, gen, apk)
    swap_back(gen, apk)
    table = read_rtxt(os.path.join(gen, 'R.txt'))
    check(classes, table)
    src = os.path.join(TARGET, 'app-src', 'generated')
    for pkg, _, rtxt in libs:
        if rtxt and pkg != APP_PACKAGE:
            write_r(pkg, list(read_rtxt(rtxt)), table, src)
    for pkg, path in MODULE_R.items():
        write_r(pkg, list(classes[os.path.join('src/main/java', path)]), table, src)
    write_r('app.quarato.in.myapplication.base', list(table), table, src)
    shutil.copytree(os.path.join(gen, 'app'), os.path.join(src, 'app'), dirs_exist_ok=True)


if __name__ == '__main__':
    main()
