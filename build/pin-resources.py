#!/usr/bin/env python3
"""Pins every resource in src/main/res to the id that the given R classes hold for it.

Writes src/main/res/values/public.xml (and ids.xml for ids that only layouts create). Where the
R classes disagree on a shipped resource's id, the id that the code using it reads wins and the
other R constants are mended in place; where two shipped resources share an id, the later one
gets a free id of its type, written into every R class that names it. Run after adding resources.
"""
import collections, glob, os, re, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(base, 'src/main/res')
java = os.path.join(base, 'src/main/java')
FIELD = re.compile(r'(public static final int\s+(\w+)\s*=\s*)(0x[0-9a-fA-F]+|\d+)(\s*;)')
ARRAY = re.compile(r'public static final int(?:\[\])?\s+(\w+)\s*(?:\[\])?\s*=\s*\{')
ASSIGN = re.compile(r'^(\s*(\w+)\s*=\s*)(0x[0-9a-fA-F]+|\d+)(\s*;)', re.M)
CLASS = re.compile(r'public static (?:final )?class (\w+)')

def r_files():
    return [p for p in glob.glob(java + '/**/R.java', recursive=True)]

def parse_r(path):
    """(type, name) -> value for one R.java."""
    out = {}
    typ = None
    for line in open(path, encoding='utf-8'):
        m = CLASS.search(line)
        if m and m.group(1) != 'R':
            typ = m.group(1)
            continue
        m = FIELD.search(line) or ASSIGN.match(line)
        if m and typ:
            out[(typ, m.group(2))] = int(m.group(3), 0)
        m = ARRAY.search(line)
        if m and typ:
            out[(typ, m.group(1))] = -1
    return out

def shipped():
    """(type, name) of every resource that src/main/res defines."""
    items = []
    for d in sorted(os.listdir(res)):
        kind = d.split('-')[0]
        for f in sorted(glob.glob(os.path.join(res, d, '*'))):
            name = os.path.basename(f).split('.')[0]
            if kind == 'values':
                if os.path.basename(f) in ('public.xml', 'ids.xml'):
                    continue
                text = open(f, encoding='utf-8').read()
                for tag, n in re.findall(r'<(string|color|dimen|style|integer|bool|plurals|string-array|integer-array|array|attr|item)\s[^>]*?name="([^"]+)"', text):
                    t = {'string-array': 'array', 'integer-array': 'array', 'item': None}.get(tag, tag)
                    if tag == 'item':
                        m = re.search(r'<item\s[^>]*name="%s"[^>]*type="(\w+)"|<item\s[^>]*type="(\w+)"[^>]*name="%s"' % (re.escape(n), re.escape(n)), text)
                        if not m:
                            continue
                        t = m.group(1) or m.group(2)
                    items.append((t, n.replace('.', '_')))
            else:
                items.append((kind, name))
                if f.endswith('.xml'):
                    items += [('id', n) for n in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read())]
    seen = set()
    return [i for i in items if not (i in seen or seen.add(i))]

def users(rpkgs):
    """(type, name) -> Counter of R packages whose code reads R.type.name."""
    use = collections.defaultdict(collections.Counter)
    for f in glob.glob(java + '/**/*.java', recursive=True):
        if f.endswith('/R.java'):
            continue
        text = open(f, encoding='utf-8', errors='replace').read()
        pkg = re.search(r'^package ([\w.]+);', text, re.M)
        imp = re.findall(r'^import ([\w.]+)\.R;', text, re.M)
        own = imp[0] if imp else (pkg.group(1) if pkg else '')
        for full, t, n in re.findall(r'(?:([\w.]+)\.)?\bR\.(\w+)\.(\w+)', text):
            if full and full not in rpkgs:
                continue
            p = full or own
            use[(t, n)][p] += 1
    return use

def main():
    rmap = {}
    for p in r_files():
        pkg = os.path.relpath(os.path.dirname(p), java).replace('/', '.')
        rmap[pkg] = (p, parse_r(p))
    use = users(rmap)
    taken = {}
    maxid = collections.defaultdict(int)
    for pkg, (_, vals) in rmap.items():
        for (t, n), v in vals.items():
            maxid[v >> 16] = max(maxid[v >> 16], v)
    pins = []
    mends = collections.defaultdict(dict)  # R path -> {(type,name): value}
    prefix = {}
    for item in shipped():
        t, n = item
        if t == 'styleable':
            continue
        cands = collections.Counter()
        for pkg, c in use.get(item, {}).items():
            if pkg in rmap and item in rmap[pkg][1]:
                cands[rmap[pkg][1][item]] += c
        if not cands:
            for pkg, (_, vals) in rmap.items():
                if item in vals:
                    cands[vals[item]] += 1
        if cands:
            v = cands.most_common(1)[0][0]
        else:
            v = None
        if v is None or v in taken:
            typ_prefix = prefix.get(t)
            if typ_prefix is None:
                c = collections.Counter(val >> 16 for _, vals in rmap.values() for (tt, _), val in vals.items() if tt == t)
                typ_prefix = prefix[t] = c.most_common(1)[0][0] if c else None
            if typ_prefix is None:
                # a type that no given R holds gets the next free type index
                typ_prefix = prefix[t] = max(k for k in set(maxid) | set(prefix.values()) if k is not None) + 1
                maxid[typ_prefix] = typ_prefix << 16
            maxid[typ_prefix] += 1
            v = maxid[typ_prefix]
        taken[v] = item
        pins.append((t, n, v))
        for pkg, (path, vals) in rmap.items():
            if item in vals and vals[item] != v:
                mends[path][item] = v
    for path, ch in mends.items():
        lines = open(path, encoding='utf-8').read().split('\n')
        typ = None
        for i, line in enumerate(lines):
            m = CLASS.search(line)
            if m and m.group(1) != 'R':
                typ = m.group(1)
                continue
            m = FIELD.search(line) or ASSIGN.match(line)
            if m and typ and (typ, m.group(2)) in ch:
                v = ch[(typ, m.group(2))]
                old = m.group(3)
                new = ('0x%08x' % v) if old.startswith('0x') else str(v)
                lines[i] = line[:m.start(3)] + new + line[m.end(3):]
        open(path, 'w', encoding='utf-8').write('\n'.join(lines))
        print('mended %d constants in %s' % (len(ch), os.path.relpath(path, base)))
    ids = sorted(n for t, n, v in pins if t == 'id')
    with open(os.path.join(res, 'values/ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin-resources.py -->\n<resources>\n')
        f.writelines('    <item type="id" name="%s" />\n' % n for n in ids)
        f.write('</resources>\n')
    with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin-resources.py: every shipped resource keeps its given id. -->\n<resources>\n')
        f.writelines('    <public type="%s" name="%s" id="0x%08x" />\n' % p for p in sorted(pins))
        f.write('</resources>\n')
    print('pinned %d resources' % len(pins))

main()
