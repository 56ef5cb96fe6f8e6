#!/usr/bin/env python3
"""Flattens the app's outside dependencies the way Gradle would (highest version of each artifact wins,
AAR or jar as each POM's packaging says) and writes them as one block of pom.xml between the markers
<!-- flat:begin --> and <!-- flat:end -->, each with all its transitive dependencies excluded, so Maven takes
them as listed. Run by hand after changing build/deps.txt (g:a:v per line, '!g:a' leaves an artifact out,
'=g:a:v' pins a version): python3 build/resolve.py
"""
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
CACHE = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
_poms = {}


def fetch_pom(g, a, v):
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    path = '%s/%s/%s/%s-%s.pom' % (g.replace('.', '/'), a, v, a, v)
    local = os.path.join(CACHE, path)
    data = None
    if os.path.exists(local):
        data = open(local, 'rb').read()
    else:
        try:
            data = urllib.request.urlopen('%s/%s' % (REPO, path), timeout=30).read()
            os.makedirs(os.path.dirname(local), exist_ok=True)
            open(local, 'wb').write(data)
        except Exception as e:
            sys.stderr.write('no pom %s:%s:%s (%s)\n' % (g, a, v, e))
    root = None
    if data:
        data = re.sub(rb'xmlns="[^"]+"', b'', data, count=1)
        root = ET.fromstring(data)
    _poms[key] = root
    return root


def exists(g, a, v, ext):
    path = '%s/%s/%s/%s-%s.%s' % (g.replace('.', '/'), a, v, a, v, ext)
    if os.path.exists(os.path.join(CACHE, path)):
        return True
    try:
        urllib.request.urlopen(urllib.request.Request('%s/%s' % (REPO, path), method='HEAD'), timeout=30)
        return True
    except Exception:
        return False


def text(el, tag, default=None):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else default


class Model:
    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        self.props = {'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v}
        self.managed = {}
        self.deps = []
        self.packaging = 'jar'
        root = fetch_pom(g, a, v)
        if root is None:
            return
        parent = root.find('parent')
        if parent is not None:
            pm = Model(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
            self.props.update({k: v2 for k, v2 in pm.props.items() if not k.startswith('project.')})
            self.props['project.parent.version'] = pm.v
            self.managed.update(pm.managed)
        props = root.find('properties')
        if props is not None:
            for p in props:
                self.props[p.tag] = (p.text or '').strip()
        self.packaging = text(root, 'packaging', 'jar')
        dm = root.find('dependencyManagement/dependencies')
        if dm is not None:
            for d in dm.findall('dependency'):
                dg, da, dv = (self.sub(text(d, x)) for x in ('groupId', 'artifactId', 'version'))
                if text(d, 'scope') == 'import' and dv:
                    self.managed.update(Model(dg, da, dv).managed)
                elif dv:
                    self.managed[(dg, da)] = dv
        ds = root.find('dependencies')
        if ds is not None:
            for d in ds.findall('dependency'):
                scope = text(d, 'scope', 'compile')
                if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
                    continue
                dg, da = self.sub(text(d, 'groupId')), self.sub(text(d, 'artifactId'))
                dv = self.sub(text(d, 'version')) or self.managed.get((dg, da))
                excl = {(text(e, 'groupId'), text(e, 'artifactId')) for e in d.findall('exclusions/exclusion')}
                self.deps.append((dg, da, dv, excl))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def vkey(v):
    v = v.strip('[]()').split(',')[0]
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        out.append((1, int(p), '') if p.isdigit() else (0, 0, p))
    return out


def clean(v):
    return v.strip('[]()').split(',')[0] if v else v


def main():
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    roots, drop, pins = [], set(), {}
    for line in open(os.path.join(base, 'build/deps.txt')):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        if line.startswith('!'):
            drop.add(tuple(line[1:].split(':')[:2]))
        elif line.startswith('='):
            g, a, v = line[1:].split(':')
            pins[(g, a)] = v
        else:
            roots.append(tuple(line.split(':')))
    chosen = {}
    queue = [(g, a, v) for g, a, v in roots]
    seen = set()
    while queue:
        g, a, v = queue.pop(0)
        if (g, a) in drop or (g, '*') in drop or not v:
            continue
        v = pins.get((g, a), clean(v))
        if (g, a, v) in seen:
            continue
        seen.add((g, a, v))
        if (g, a) not in chosen or vkey(v) > vkey(chosen[(g, a)]):
            chosen[(g, a)] = v
        m = Model(g, a, v)
        for dg, da, dv, _ in m.deps:
            if dv:
                queue.append((dg, da, dv))
    # second pass: only what the chosen versions still need
    needed = {}
    queue = [(g, a) for g, a, _ in roots if (g, a) not in drop]
    while queue:
        g, a = queue.pop(0)
        if (g, a) in needed or (g, a) in drop or (g, '*') in drop or (g, a) not in chosen:
            continue
        m = Model(g, a, chosen[(g, a)])
        needed[(g, a)] = m.packaging
        for dg, da, dv, _ in m.deps:
            queue.append((dg, da))
    lines = []
    for (g, a) in sorted(needed):
        pk = needed[(g, a)]
        if pk == 'pom':
            continue
        pk = 'aar' if pk == 'aar' else 'jar'
        if not exists(g, a, chosen[(g, a)], pk):
            other = 'jar' if pk == 'aar' else 'aar'
            if not exists(g, a, chosen[(g, a)], other):
                sys.stderr.write('not served: %s:%s:%s\n' % (g, a, chosen[(g, a)]))
                continue
            pk = other
        typ = '<type>aar</type>' if pk == 'aar' else ''
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                     '</dependency>' % (g, a, chosen[(g, a)], typ))
    pom = os.path.join(base, 'pom.xml')
    t = open(pom).read()
    t = re.sub(r'(<!-- flat:begin -->\n).*?(\s*<!-- flat:end -->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2),
               t, flags=re.S)
    open(pom, 'w').write(t)
    print('%d artifacts' % len(lines))


if __name__ == '__main__':
    main()
