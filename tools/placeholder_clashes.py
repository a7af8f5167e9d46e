#!/usr/bin/env python3
"""Lists, for each layout, the placeholder drawables (plain solid shapes) that it, its includes, the code that
inflates it and that code's menus reference, with their colours, and reports clashes: two placeholders on one
screen whose colours are too close, and a placeholder that can hardly be told from the colour behind it.
Usage: python3 tools/placeholder_clashes.py [repo]   (prints the clashes; -v prints every screen's list)"""
import os, re, sys, glob, itertools
import xml.etree.ElementTree as ET

ROOT = next((a for a in sys.argv[1:] if not a.startswith('-')), '.')
VERBOSE = '-v' in sys.argv
RES = os.path.join(ROOT, 'src/main/res')
A = '{http://schemas.android.com/apk/res/android}'

def colors():
    out = {}
    for f in glob.glob(os.path.join(RES, 'values*/colors.xml')):
        for c in ET.parse(f).getroot():
            if c.tag == 'color':
                out[c.get('name')] = (c.text or '').strip()
    return out
COLORS = colors()

def resolve(v, depth=0):
    if not v or depth > 5: return None
    if v.startswith('#'):
        h = v[1:]
        if len(h) in (3, 4): h = ''.join(ch * 2 for ch in h)
        if len(h) == 8: h = h[2:] if h[:2].lower() != '00' else None
        return '#' + h.upper() if h else None
    if v.startswith('@color/'): return resolve(COLORS.get(v[7:]), depth + 1)
    if v.startswith('@android:color/white'): return '#FFFFFF'
    if v.startswith('@android:color/black'): return '#000000'
    if v.startswith('@drawable/'): return DRAWABLES.get(v[10:], (None, None))[0]
    return None

def drawables():
    out = {}
    for f in glob.glob(os.path.join(RES, 'drawable/*.xml')):
        name = os.path.basename(f)[:-4]
        try: r = ET.parse(f).getroot()
        except ET.ParseError: continue
        solid = r.find('solid'); grad = r.find('gradient')
        col = solid.get(A + 'color') if solid is not None else (grad.get(A + 'startColor') if grad is not None else None)
        # A placeholder is a plain solid shape with a size (an icon or picture stand-in), not a background.
        placeholder = r.tag == 'shape' and solid is not None and r.find('size') is not None and not name.startswith(('bg_', 'divider', 'gradient'))
        out[name] = (col, placeholder)
    for k, (c, p) in list(out.items()):
        out[k] = (resolve(c) if c and not c.startswith('@drawable') else None, p)
    return out
DRAWABLES = drawables()

def lum(hexc):
    r, g, b = (int(hexc[i:i + 2], 16) / 255 for i in (1, 3, 5))
    f = lambda c: c / 12.92 if c <= 0.03928 else ((c + 0.055) / 1.055) ** 2.4
    return 0.2126 * f(r) + 0.7152 * f(g) + 0.0722 * f(b)
def contrast(a, b):
    la, lb = sorted((lum(a), lum(b)), reverse=True)
    return (la + 0.05) / (lb + 0.05)
def distance(a, b):
    return sum((int(a[i:i + 2], 16) - int(b[i:i + 2], 16)) ** 2 for i in (1, 3, 5)) ** 0.5

LAYOUTS = {os.path.basename(f)[:-4]: f for f in glob.glob(os.path.join(RES, 'layout/*.xml'))}
MENUS = {os.path.basename(f)[:-4]: f for f in glob.glob(os.path.join(RES, 'menu/*.xml'))}

def layout_uses(name, bg='#FFFFFF', seen=None):
    """(drawable, background colour behind it, how) for each placeholder use in the layout and its includes."""
    seen = seen or set()
    if name in seen or name not in LAYOUTS: return []
    seen.add(name)
    uses = []
    def walk(el, bg):
        own = el.get(A + 'background')
        own_col = resolve(own) if own else None
        for attr in ('src', 'background', 'drawableStart', 'drawableLeft', 'drawableEnd', 'drawableRight', 'drawableTop', 'icon', 'foreground'):
            for key in (A + attr, '{http://schemas.android.com/apk/res-auto}' + attr, '{http://schemas.android.com/apk/res-auto}srcCompat'):
                v = el.get(key)
                if v and v.startswith('@drawable/') and DRAWABLES.get(v[10:], (0, 0))[1]:
                    uses.append((v[10:], bg, el.tag.split('.')[-1] + (' text-on' if attr == 'background' and el.get(A + 'text') else '')))
        if el.tag == 'include':
            uses.extend(layout_uses(el.get('layout', '')[8:], own_col or bg, seen))
        for c in el:
            walk(c, own_col or bg)
    walk(ET.parse(LAYOUTS[name]).getroot(), bg)
    return uses

def code_refs():
    """layout -> drawables and menus named by the code that inflates it."""
    out = {}
    for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.*'), recursive=True):
        if not f.endswith(('.java', '.kt')) or '/databinding/' in f: continue
        s = open(f, encoding='utf-8', errors='replace').read()
        lays = set(re.findall(r'R\.layout\.(\w+)', s))
        for b in re.findall(r'\b(\w+)Binding\.inflate', s):
            snake = re.sub(r'(?<!^)([A-Z])', r'_\1', b).lower()
            if snake in LAYOUTS: lays.add(snake)
        if not lays: continue
        dr = set(re.findall(r'R\.drawable\.(\w+)', s))
        mn = set(re.findall(r'R\.menu\.(\w+)', s))
        for l in lays:
            d, m = out.setdefault(l, (set(), set()))
            d |= dr; m |= mn
    return out

def screens():
    refs = code_refs()
    for name in sorted(LAYOUTS):
        uses = layout_uses(name)
        d, m = refs.get(name, (set(), set()))
        uses += [(x, '#FFFFFF', 'code') for x in d if DRAWABLES.get(x, (0, 0))[1]]
        for menu in m:
            if menu in MENUS:
                for v in re.findall(r'@drawable/(\w+)', open(MENUS[menu]).read()):
                    if DRAWABLES.get(v, (0, 0))[1]: uses.append((v, None, 'menu'))
        yield name, uses

def clashes(min_distance=60, min_contrast=1.6):
    found = []
    for name, uses in screens():
        names = sorted({u[0] for u in uses})
        for a, b in itertools.combinations(names, 2):
            ca, cb = DRAWABLES[a][0], DRAWABLES[b][0]
            if ca and cb and distance(ca, cb) < min_distance:
                found.append((name, 'alike', a, ca, b, cb))
        for d, bg, how in uses:
            c = DRAWABLES[d][0]
            if c and bg and contrast(c, bg) < min_contrast:
                found.append((name, 'on its background', d, c, how, bg))
    return found

if __name__ == '__main__':
    if VERBOSE:
        for name, uses in screens():
            if uses: print(name, ' '.join(sorted({f'{d}={DRAWABLES[d][0]}' for d, _, _ in uses})))
    for c in clashes(): print(*c)
