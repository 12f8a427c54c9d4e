"""Rewrites unpacked AAR res/ folders into the form that Debian's aapt (v1, framework API 29) reads: <id> tags as
<item type="id">, <macro> values put in place of their @macro/ references, no format on android: attributes in
styleables, fraction dimens as <item>, @+id where a layout names an id declared elsewhere, and neither folders for API levels above 29 nor
android: attributes that framework API 29 lacks. Pseudo-locale folders (en-XC and the like) go too: Robolectric picks them
for a language without a region, which a device does not. Usage: fix_res.py FRAMEWORK_NAMES_FILE RES_DIR..."""
import pathlib, re, shutil, sys

framework = set(open(sys.argv[1]).read().split())  # e.g. android:attr/lStar

def known(attr):
    return 'android:attr/' + attr in framework

for res in map(pathlib.Path, sys.argv[2:]):
    for d in list(res.iterdir()):
        m = re.search(r'-v(\d+)$', d.name)
        if m and int(m.group(1)) > 29 or re.search(r'-r(XA|XB|XC)\b', d.name):
            shutil.rmtree(d)
    files = list(res.rglob('*.xml'))
    macros = {}
    for f in files:
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', f.read_text(encoding='utf-8'), re.S):
            macros[name] = value.strip()
    for f in files:
        text = old = f.read_text(encoding='utf-8')
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if known(m.group(1)) else '', text)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: m.group(0) if known(m.group(1)) else '', text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known(m.group(1)) else '', text)
        if not f.parent.name.startswith('values'):
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != old:
            f.write_text(text, encoding='utf-8')
