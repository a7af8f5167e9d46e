#!/usr/bin/env python3
"""Recolours the placeholder drawables that placeholder_clashes.py reports, one at a time, each to the colour (from
a fixed grid of mid and dark colours readable on white) farthest from the placeholders it shares a screen with.
Only a shape's solid colour changes. Names with "white" stay (drawn for dark bars), except ic_switch_white."""
import colorsys, os, re, sys
sys.argv = [sys.argv[0]] + sys.argv[1:]
here = os.path.dirname(os.path.abspath(__file__))
src = open(os.path.join(here, 'placeholder_clashes.py')).read().split("if __name__")[0]
exec(src)

FIXED = {d for d in DRAWABLES if 'white' in d and d != 'ic_switch_white'}
GRID = []
for h in range(0, 360, 12):
    for s, v in ((0.85, 0.55), (0.7, 0.7), (0.9, 0.8), (0.6, 0.45), (0.8, 0.35)):
        r, g, b = colorsys.hsv_to_rgb(h / 360, s, v)
        c = '#%02X%02X%02X' % (round(r * 255), round(g * 255), round(b * 255))
        if contrast(c, '#FFFFFF') >= 2.5 and contrast(c, '#263238') >= 1.5:
            GRID.append(c)

uses = list(screens())
neighbours, backs = {}, {}
for name, u in uses:
    ds = {x[0] for x in u}
    for d in ds:
        neighbours.setdefault(d, set()).update(ds - {d})
    for d, bg, _ in u:
        if bg: backs.setdefault(d, set()).add(bg)

def bad(d):
    c = DRAWABLES[d][0]
    if not c: return False
    if any(contrast(c, bg) < 1.6 for bg in backs.get(d, ())): return True
    return any(DRAWABLES[n][0] and distance(c, DRAWABLES[n][0]) < 60 for n in neighbours.get(d, ()))

changed = {}
for _ in range(3):
    for d in sorted(neighbours):
        if d in FIXED or not DRAWABLES[d][1] or not bad(d): continue
        others = [DRAWABLES[n][0] for n in neighbours[d] if DRAWABLES[n][0]]
        ok = [c for c in GRID if all(contrast(c, bg) >= 2.0 for bg in backs.get(d, ()))]
        best = max(ok, key=lambda c: min([distance(c, o) for o in others] or [999]))
        DRAWABLES[d] = (best, True)
        changed[d] = best
for d, c in sorted(changed.items()):
    f = os.path.join(RES, 'drawable', d + '.xml')
    s = open(f).read()
    s2 = re.sub(r'(<solid\s+android:color=")[^"]*(")', r'\g<1>' + c + r'\g<2>', s, count=1)
    open(f, 'w').write(s2)
    print(d, c)
