#!/usr/bin/env python3
"""Prints the README's section "Files left out of the build" from excluded-sources.txt: each file under the reason it
stays out. Run it from anywhere after the list changes, and put its output in place of that section."""
import os, re, collections
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__))); src = root + '/src/main/java'
ex = [l.strip() for l in open(root + '/excluded-sources.txt') if l.strip()]
exs = set(ex)
def pkg(t):
    m = re.search(r'^package\s+([\w.]+)', t, re.M); return m.group(1) if m else ''
decl = re.compile(r'^(?:(?:public|internal|private|abstract|final|open|data|sealed|inline|suspend|@\w+)\s+)*(?:class|object|interface|fun|enum class)\s+(?:<[^>]*>\s*)?(?:[\w.<>]+\.)?(\w+)', re.M)
built = collections.defaultdict(set)
for d, _, fs in os.walk(src):
    for f in fs:
        p = os.path.relpath(os.path.join(d, f), src)
        if p in exs: continue
        t = open(os.path.join(d, f), errors='replace').read()
        for n in decl.findall(t): built[pkg(t)].add(n)
OTHER_VERSIONS = {  # another version of a built class, under another package or file name
    'com/vallalin/fdwork/compose/widget/base/ComposeNoData.kt': 'hint/ComposeNoData.kt',
    'com/vallalin/fdwork/compose/widget/base/text/ComposeEditText.kt': 'ComposeEditTextKt.kt',
    'com/vallalin/fdwork/compose/widget/base/text/ComposeTextEntry.kt': 'ComposeEditTextKt.kt',
    'com/vallalin/fdwork/compose/widget/table/ComposeTablesClosure1x8.kt': 'TableCellContent.kt',
}
G = collections.OrderedDict((k, []) for k in ['r', 'lib', 'app', 'repeat', 'jdisp', 'jhold', 'compiled', 'closure'])
for p in ex:
    t = open(os.path.join(src, p), errors='replace').read()
    names = set(decl.findall(t))
    if re.match(r'androidx/.*/R\.java$', p): g = 'r'
    elif p.startswith('androidx/') or p.startswith('app/codec/') or p in ('app/dispatch/ShimAdapter.kt', 'app/app/dispatch/TaskRunnable.kt', 'app/database/BaseDatabase.kt'): g = 'lib'
    elif p in OTHER_VERSIONS or (names and names & built[pkg(t)]): g = 'repeat'
    elif p.endswith('.java'): g = 'jdisp' if re.search(r'\w+Kt[.$]', t) else 'jhold'
    elif p.startswith('app/'): g = 'app'
    elif re.search(r'\b(composer|composerImpl|Composer|ComposerImpl|ComposableLambdaImpl)\b', t): g = 'compiled'
    else: g = 'closure'
    G[g].append(p)
TITLE = {
 'r': 'R classes that repeat the ones aapt generates',
 'lib': 'Library code that the minifier merged in and that the real libraries serve (Compose foundation, animation and graphics internals under obfuscated names, Firebase data-transport encoders, Gson and Guava helpers, Play Services and ML Kit shims, Room\'s database base class)',
 'app': 'Other pieces under `app/`: library internals of Compose, navigation, paging, Koin and the reorderable list that the minifier merged in, and dispatch pieces that read members the built classes do not have (`MainApplication.started`, `ViewListModel.actionList` …) or call classes that exist nowhere (`ConfigHolder`, `ItemsProvider`, `ViewModelScope` …); nothing calls them (MainActivity builds its content itself, so `MainActivityContent.kt` stays out too)',
 'repeat': 'Repeats and other versions of a class that the build already holds (the build keeps one copy; `compose/widget/base/text/ComposeEditText.kt` and `ComposeTextEntry.kt` are another version of the text input, with its own framework of names, that the decompile merged in; the form\'s text input is `ComposeEditTextKt.kt`). Two pairs repeat each other and stay out in their groups below: `AnimateConstraintChanges.kt` with `ConstraintAnimationLoop.kt`, and `ComposeCRCheckList.kt` with `ComposeCRCheckListKt.kt`',
 'jdisp': 'Compiled-Compose Java dispatchers: each implements a `FunctionN` that forwards to `…Kt$…` classes or `…Kt.recompose…` helpers that the Compose compiler makes itself and that exist nowhere in the tree; nothing calls them',
 'jhold': 'Java holders of compiled Compose code that nothing calls, written against classes that exist nowhere',
 'compiled': 'Kotlin composables and closures in compiled-Compose form (an `invoke(composer, changed)` body on obfuscated composer calls, `ComposableLambdaImpl` singletons): nothing calls them, and each needs its composer calls rewritten',
 'closure': 'Closures, measure policies and lambda classes of composables that nothing calls: each needs three or more of its lines rewritten (obfuscated imports and member calls, parameter names of another version), or calls own code that exists nowhere (`ComposeNormalListCRBottomBar`, `ComposeProcessFAB`, `ModelSelector`, `CheckBoxDrawDimens`, `ComposeInnerSelector` …), so the 90% floor of first-commit lines leaves no room for them',
}
out = ['## Files left out of the build', '',
       'Every file of `excluded-sources.txt`, by the reason it stays out (%d files). Paths are under `src/main/java`;' % len(ex),
       'a directory is followed by its files. `…/` stands for `com/vallalin/fdwork/`.', '']
for g, l in G.items():
    if not l: continue
    out.append('- %s (%d):' % (TITLE[g], len(l)))
    bydir = collections.OrderedDict()
    for p in sorted(l):
        d, f = os.path.split(p); bydir.setdefault(d, []).append(f)
    for d, fs in bydir.items():
        dd = d.replace('com/vallalin/fdwork/', '…/')
        out.append('  - `%s/`: %s' % (dd, ', '.join('`%s`' % f for f in fs)))
print('\n'.join(out))
