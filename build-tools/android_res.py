#!/usr/bin/env python3
"""Readies the Android parts of the Maven build (run by exec-maven-plugin at generate-sources).

- lays src/main/java into target/src-included (beside the R classes)
- unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes)
- rewrites copies of the AAR resources into what Debian's aapt (v1) reads, merges the manifests
- builds a small `android` package with the API 31+ framework resources the API 29 framework-res.apk lacks
- links the resources with aapt: R.java for the app and every AAR package (into target/src-included),
  target/resources.ap_
- writes Robolectric's com/android/tools/test_config.properties

Arguments: basedir target runtime-aars test-aars android-all-jar
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'

basedir, target, runtime_aars, test_aars, android_all = sys.argv[1:6]
runtime_aars = [p for p in runtime_aars.split(os.pathsep) if p]
test_aars = [p for p in test_aars.split(os.pathsep) if p and p not in runtime_aars]
work = os.path.join(target, 'android')


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def fresh(path):
    shutil.rmtree(path, ignore_errors=True)
    os.makedirs(path)
    return path


# --- sources ----------------------------------------------------------------------------------------
def lay_sources():
    src = os.path.join(basedir, 'src/main/java')
    out = fresh(os.path.join(target, 'src-included'))
    for root, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(root, name), src)
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(root, name), dest)


# --- AAR classes ----------------------------------------------------------------------------------
def unpack_classes():
    record = os.path.join(work, 'unpacked.txt')
    if os.path.exists(record):
        for path in open(record).read().split('\n'):
            if path and os.path.isfile(path):
                os.remove(path)
    written = []
    for aars, into in ((runtime_aars, 'classes'), (test_aars, 'test-classes')):
        dest = os.path.join(target, into)
        for aar in aars:
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        with zipfile.ZipFile(z.open(entry)) as jar:
                            for name in jar.namelist():
                                if name.endswith('/') or (name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                                    continue
                                jar.extract(name, dest)
                                written.append(os.path.join(dest, name))
    os.makedirs(work, exist_ok=True)
    open(record, 'w').write('\n'.join(written))


# --- AAR resources, rewritten for aapt v1 ---------------------------------------------------------
MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
ID = re.compile(r'<id name="([^"]+)"\s*/>')
PERCENT_DIMEN = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr (?:name="(android:[^"]+)"\s+format="[^"]*"|format="[^"]*"\s+name="(android:[^"]+)")')
ID_REF = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')


def copy_res(aar, dest):
    """Copies the res folder of an AAR into dest, rewritten; returns (package, R.txt lines) or None."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        manifest = z.read('AndroidManifest.xml').decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if res:
            for n in res:
                z.extract(n, dest)
    if not res:
        return package, manifest, rtxt, None
    root = os.path.join(dest, 'res')
    files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
    macros = {}
    for f in files:
        for name, value in MACRO.findall(open(f, encoding='utf-8').read()):
            macros[name] = value
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = MACRO.sub('', text)
        for name, value in macros.items():
            new = new.replace('@macro/' + name, value)
        new = ID.sub(r'<item type="id" name="\1"/>', new)
        new = PERCENT_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = ANDROID_ATTR_FORMAT.sub(lambda m: '<attr name="%s"' % (m.group(1) or m.group(2)), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    return package, manifest, rtxt, root


# --- framework resources of API 31+ that the API 29 apk lacks -------------------------------------
STUB_TYPES = {
    'attr': lambda n: f'<attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
    'color': lambda n: f'<color name="{n}">#ff808080</color>',
    'dimen': lambda n: f'<dimen name="{n}">0dp</dimen>',
    'id': lambda n: f'<item type="id" name="{n}"/>',
    'integer': lambda n: f'<integer name="{n}">0</integer>',
    'bool': lambda n: f'<bool name="{n}">false</bool>',
    'string': lambda n: f'<string name="{n}">{n}</string>',
}


def framework_stub():
    apk = os.path.join(work, 'android-stub.apk')
    if os.path.exists(apk):
        return apk
    known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):',
                           run('aapt', 'dump', 'resources', FRAMEWORK)))
    res = fresh(os.path.join(work, 'android-stub/res'))
    publics, values = [], []
    for kind, make in STUB_TYPES.items():
        out = subprocess.run(['javap', '-constants', '-cp', android_all, f'android.R${kind}'],
                             capture_output=True, text=True).stdout
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            if (kind, name) in known:
                continue
            publics.append(f'<public type="{kind}" name="{name}" id="0x{int(value) & 0xffffffff:08x}"/>')
            values.append(make(name))
    os.makedirs(os.path.join(res, 'values'))
    open(os.path.join(res, 'values/public.xml'), 'w').write(
        '<resources>\n' + '\n'.join(values + publics) + '\n</resources>\n')
    manifest = os.path.join(work, 'android-stub/AndroidManifest.xml')
    open(manifest, 'w').write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    run('aapt', 'package', '-f', '-x', '-M', manifest, '-S', res, '-F', apk)
    return apk


# --- manifest merge -------------------------------------------------------------------------------
def merge_manifests(app_manifest, aar_manifests, out):
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', TOOLS_NS)
    app = ET.parse(app_manifest)
    root = app.getroot()
    package = root.get('package')
    application = root.find('application')
    seen_permissions = {p.get('{%s}name' % ANDROID_NS) for p in root.findall('uses-permission')}
    components = {c.get('{%s}name' % ANDROID_NS): c for c in application}
    for text in aar_manifests:
        lib = ET.fromstring(text.replace('${applicationId}', package))
        for perm in lib.findall('uses-permission'):
            name = perm.get('{%s}name' % ANDROID_NS)
            if name not in seen_permissions:
                seen_permissions.add(name)
                root.insert(0, perm)
        lib_app = lib.find('application')
        if lib_app is None:
            continue
        for child in lib_app:
            name = child.get('{%s}name' % ANDROID_NS)
            if name in components:
                if child.tag == 'provider':
                    for meta in child.findall('meta-data'):
                        components[name].append(meta)
                continue
            components[name] = child
            application.append(child)
    for el in root.iter():
        for attr in [a for a in el.attrib if a.startswith('{%s}' % TOOLS_NS)]:
            del el.attrib[attr]
    app.write(out, encoding='utf-8', xml_declaration=True)
    return package


# --- R classes ------------------------------------------------------------------------------------
def parse_rtxt(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, wanted, final, gen):
    by_type = {}
    for (kind, name) in wanted:
        if (kind, name) in final:
            by_type.setdefault(kind, []).append((name,) + final[(kind, name)])
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(by_type):
        lines.append(f'  public static final class {kind} {{')
        for name, jtype, value in sorted(by_type[kind]):
            lines.append(f'    public static final {jtype} {name} = {value};'.replace('{ ', '{').replace(' }', '}')
                         if jtype == 'int' else f'    public static final int[] {name} = {value};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(lines) + '\n')


def link_resources():
    res_work = fresh(os.path.join(work, 'aar-res'))
    libs = []
    for i, aar in enumerate(runtime_aars):
        libs.append(copy_res(aar, os.path.join(res_work, str(i))))
    manifest = os.path.join(work, 'AndroidManifest.xml')
    package = merge_manifests(os.path.join(basedir, 'src/main/AndroidManifest.xml'),
                              [m for _, m, _, _ in libs], manifest)
    app_res = os.path.join(basedir, 'src/main/res')
    ids = set()
    for res in [app_res] + [r for _, _, _, r in libs if r]:
        for d, _, fs in os.walk(res):
            for f in fs:
                if f.endswith('.xml'):
                    ids.update(ID_REF.findall(open(os.path.join(d, f), encoding='utf-8').read()))
    ids_res = fresh(os.path.join(work, 'ids-res/values'))
    open(os.path.join(ids_res, 'ids.xml'), 'w').write(
        '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    gen = os.path.join(target, 'src-included')
    symbols = fresh(os.path.join(work, 'symbols'))
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', app_res, '-S', os.path.dirname(ids_res)]
    for _, _, _, res in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(basedir, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', framework_stub(), '-J', gen, '--output-text-symbols', symbols, '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    final = parse_rtxt(open(os.path.join(symbols, 'R.txt')).read())
    done = {package}
    for lib_package, _, rtxt, _ in libs:
        if lib_package in done:
            continue
        done.add(lib_package)
        write_r(lib_package, parse_rtxt(rtxt).keys(), final, gen)
    return package, manifest, apk


def robolectric_config(package, manifest, apk):
    out = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(out, exist_ok=True)
    assets = os.path.join(basedir, 'src/main/assets')
    open(os.path.join(out, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={manifest}\n'
        f'android_merged_resources={os.path.join(basedir, "src/main/res")}\n'
        f'android_merged_assets={assets}\n'
        f'android_resource_apk={apk}\n'
        f'android_custom_package={package}\n')


os.makedirs(work, exist_ok=True)
os.makedirs(os.path.join(target, 'tmp'), exist_ok=True)
lay_sources()
unpack_classes()
robolectric_config(*link_resources())
