#!/usr/bin/env python3
"""Finds excluded-sources.txt by a fixpoint: compile what is not excluded (kotlinc, then javac), add each
file with errors to the list, repeat until the build is clean. Start it from the three androidx R.java
lines to recompute the list from scratch. Run tools/setup.sh first."""
import os, re, shutil, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src, stubs = root + '/src/main/java', root + '/stubs/android'
tmp = root + '/target/fixpoint'; inc = tmp + '/src'
exf = root + '/excluded-sources.txt'
def load(): return [l.strip() for l in open(exf) if l.strip()]
def sync():
    ex = set(load()); shutil.rmtree(inc, ignore_errors=True)
    for d, _, fs in os.walk(src):
        for f in fs:
            p = os.path.relpath(os.path.join(d, f), src)
            if p not in ex:
                os.makedirs(os.path.join(inc, os.path.dirname(p)), exist_ok=True)
                shutil.copy(os.path.join(src, p), os.path.join(inc, p))
    shutil.copytree(stubs, inc, dirs_exist_ok=True)
def kotlin():
    shutil.rmtree(tmp + '/kout', ignore_errors=True)
    out = subprocess.run([root + '/tools/kc.sh', inc, tmp + '/kout'], capture_output=True, text=True).stdout
    return {os.path.relpath(m, inc) for m in re.findall(r'^(\S+?\.(?:kt|java)):\d+:\d+: error:', out, re.M)}
def java():
    files = [os.path.join(d, f) for d, _, fs in os.walk(inc) for f in fs if f.endswith('.java')]
    cp = tmp + '/kout:' + root + '/target/libclasses:' + open(root + '/target/cp.txt').read().strip()
    out = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                          '-d', tmp + '/jout', '-cp', cp] + files, capture_output=True, text=True).stderr
    return {os.path.relpath(m, inc) for m in re.findall(r'^(\S+?\.java):\d+: error:', out, re.M)}
def add(bad):
    ex = load(); open(exf, 'w').write('\n'.join(sorted(set(ex) | set(bad))) + '\n')
while True:
    sync(); bad = kotlin(); print('kotlin errors in', len(bad), 'files', flush=True)
    if bad: add(bad); continue
    bad = java(); print('java errors in', len(bad), 'files', flush=True)
    if bad: add(bad); continue
    break
print('excluded', len(load()))
