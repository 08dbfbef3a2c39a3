#!/usr/bin/env python3
"""Android resources for a Maven build without the Android SDK or Gradle (Debian's aapt, v1).

usage: android_resources.py BASEDIR BUILDDIR PLATFORM RES_DIRS [EXTRA_PACKAGES]
  PLATFORM        framework resources for aapt -I (an .apk, or a jar holding resources.arsc)
  RES_DIRS        ':'-separated app res dirs, highest priority first (missing ones are skipped)
  EXTRA_PACKAGES  ':'-separated app-level packages that need their own R (besides every AAR's package)

 1. unzips every AAR listed (':'-separated, by maven-dependency-plugin build-classpath) in BUILDDIR/aars.txt
    into BUILDDIR/aars/<group>_<artifact>-<version>/
 2. unzips each AAR's classes.jar and libs/*.jar into BUILDDIR/classes (Maven puts no AAR on a class path)
 3. rewrites the few aapt2-only constructs of library resources into aapt v1 form (fix_values, macros, ids)
 4. runs aapt package: BUILDDIR/app-resources.apk (resources.arsc + binary XML + manifest) and
    BUILDDIR/generated-sources/r/**/R.java for the app package and the app-level EXTRA_PACKAGES;
 5. writes an R.java for each AAR package with the symbols of its R.txt and the app R's ids
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, build, platform, app_res = sys.argv[1:5]
extra_app_pkgs = [p for p in (sys.argv[5] if len(sys.argv) > 5 else '').split(':') if p]
aars, classes, out_r = (os.path.join(build, d) for d in ('aars', 'classes', 'generated-sources/r'))
ids_dir = os.path.join(build, 'aapt-ids')
for d in (aars, out_r, ids_dir):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True); os.makedirs(out_r)

# 1 + 2: unpack AARs and their classes
aar_files = [f for f in open(os.path.join(build, 'aars.txt')).read().strip().split(os.pathsep) if f]
lib_dirs = []
for f in aar_files:
    group_tail = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(f))))
    d = os.path.join(aars, group_tail + '_' + os.path.basename(f)[:-len('.aar')])
    with zipfile.ZipFile(f) as z:
        z.extractall(d)
    for j in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')
                                           and not n.startswith('META-INF/services/')):
                        continue
                    # two AARs may hold the same META-INF/x.kotlin_module name: keep each (kotlinc reads them all)
                    out = ('META-INF/' + os.path.basename(d) + '_' + os.path.basename(n)) if n.endswith('.kotlin_module') else n
                    out = os.path.join(classes, out)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'ab' if n.startswith('META-INF/services/') else 'wb') as f:
                        f.write(z.read(n) + (b'\n' if n.startswith('META-INF/services/') else b''))
    lib_dirs.append(d)

# 3: aapt2-isms that aapt v1 rejects
def fix_values(s):
    # <attr format="float" name="android:alpha"/> in a declare-styleable: aapt v1 calls it a redefinition
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', s)
    s = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', s)
    # <id name="foo"/> is aapt2 shorthand for <item type="id" name="foo"/>
    s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
    # a fraction in <dimen> (30%): aapt v1 takes it only as <item type="dimen">
    s = re.sub(r'<dimen name="([^"]*)">\s*(-?[0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    # <macro> (aapt2 only): dropped here, its uses are inlined below
    s = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', s)
    return s

if platform.endswith('framework-res.apk'):
    # -I framework-res.apk (API 29) with libraries built for API 31+: drop the -v30..-v39 resource
    # dirs (Robolectric at sdk 35 then falls back to the base ones), and turn android:lStar (API 31) in a
    # declare-styleable into a local attr android_lStar: the field R.styleable.X_android_lStar keeps its name
    # (core >= 1.7 reads it: dropping it is a NoSuchFieldError when MaterialButton inflates).
    for d in lib_dirs:
        for q in glob.glob(os.path.join(d, 'res', '*')):
            if re.search(r'-v3[0-9](-|$)', os.path.basename(q)):
                shutil.rmtree(q)
        for p in glob.glob(os.path.join(d, 'res', '*', '*.xml')):
            s0 = open(p, encoding='utf-8').read()
            s1 = re.sub(r'<attr (format="[^"]*" )?name="android:lStar"( format="[^"]*")?\s*/>', '<attr name="android_lStar" format="float"/>', s0)
            s1 = re.sub(r'\sandroid:lStar="[^"]*"', '', s1)
            if s1 != s0:
                open(p, 'w', encoding='utf-8').write(s1)

res_files = [p for d in lib_dirs for p in glob.glob(os.path.join(d, 'res', '*', '*.xml'))]
macros = {}
for p in res_files:
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        for name, val in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[name] = val.strip()
for _ in range(5):   # a macro may name another macro
    macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), v) for k, v in macros.items()}
ids = set()
for p in res_files:
    s = open(p, encoding='utf-8').read(); t = s
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        t = fix_values(t)
    if macros:
        t = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', t))
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
# forward references (@id/foo before the @+id/foo that declares it) pass aapt2, not aapt v1: declare them all
os.makedirs(os.path.join(ids_dir, 'values'))
with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids))
    f.write('</resources>\n')

# 4: aapt. On a clash the first -S wins, so the app's own res dirs come first.
res_dirs = [d for d in app_res.split(':') if d and os.path.isdir(d)]
res_dirs += [os.path.join(d, 'res') for d in lib_dirs if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res'))]
res_dirs.append(ids_dir)
app_pkg = re.search(r'<manifest[^>]*\spackage="([^"]+)"', open(os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
lib_pkgs = {}          # package -> AAR dir
for d in lib_dirs:
    mf = os.path.join(d, 'AndroidManifest.xml')
    m = os.path.exists(mf) and re.search(r'<manifest[^>]*\spackage="([^"]+)"', open(mf, encoding='utf-8').read())
    if m and m.group(1) not in (app_pkg, *extra_app_pkgs):
        lib_pkgs.setdefault(m.group(1), d)
# aapt writes a full R (every resource) for each --extra-packages package: ~60 AAR packages x every symbol
# is ~170 MB of Java. So: full R only for the app and the app-level packages (and an AAR without R.txt);
# each AAR package gets an R with just the symbols of its R.txt, with the app R's ids.
has_res = lambda d: os.path.isdir(os.path.join(d, 'res')) and bool(os.listdir(os.path.join(d, 'res')))
full = list(extra_app_pkgs) + [p for p, d in lib_pkgs.items() if not os.path.exists(os.path.join(d, 'R.txt')) and has_res(d)]
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
       '-I', platform, '-J', out_r, '-F', os.path.join(build, 'app-resources.apk')]
if full:
    cmd += ['--extra-packages', ':'.join(sorted(set(full)))]
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir(os.path.join(base, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(base, 'src', 'main', 'assets')]
rc = subprocess.call(cmd)
if rc:
    sys.exit(rc)

# R classes of the AAR packages from their R.txt
app_r = open(os.path.join(out_r, *app_pkg.split('.'), 'R.java'), encoding='utf-8').read()
app_r = re.sub(r'/\*.*?\*/', '', app_r, flags=re.S)
rids = {}              # (type, name) -> Java initializer text
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', app_r, flags=re.S):
    for name, val in re.findall(r'public static final int (\w+)\s*=\s*([^;]+);', body):
        rids[(cls, name)] = val.strip()
    for name, val in re.findall(r'public static final int\[\] (\w+)\s*=\s*\{([^}]*)\}', body):
        rids[(cls, name + '[]')] = '{ ' + ', '.join(v.strip() for v in val.split(',') if v.strip()) + ' }'
missing = 0
for pkg, d in sorted(lib_pkgs.items()):
    rtxt = os.path.join(d, 'R.txt')
    if pkg in full or not os.path.exists(rtxt):
        continue
    by_type = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) < 3:
            continue
        jtype, rtype, name = parts[:3]
        key = (rtype, name + '[]' if jtype == 'int[]' else name)
        if key not in rids:
            missing += 1
            continue
        decl = f'public static final {jtype} {name} = {rids[key]};'
        by_type.setdefault(rtype, []).append(decl)
    out = [f'package {pkg};', '', '/** Generated from R.txt with the app\'s resource ids. */', 'public final class R {', '    private R() {}']
    for rtype in sorted(by_type):
        out.append(f'    public static final class {rtype} {{')
        out.append(f'        private {rtype}() {{}}')
        out += ['        ' + x for x in by_type[rtype]]
        out.append('    }')
    out.append('}')
    dest = os.path.join(out_r, *pkg.split('.'))
    os.makedirs(dest, exist_ok=True)
    open(os.path.join(dest, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
if missing:
    print(f'android_resources: {missing} R.txt symbols not in the app R (left out)', file=sys.stderr)
