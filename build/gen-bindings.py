#!/usr/bin/env python3
"""Writes what the data-binding compiler would generate, for the layouts that declare a binding.

No data-binding compiler runs in this Maven build, so its output is committed as source, in the form
the first commit holds (com/quadanex/splash/databinding/ActivitySplashBindingImpl.java). A binding
layout in src/main/res/layout has a root tagged android:tag="layout/<name>_0" and starts with a comment:

    <!-- data-binding com.quadanex.login
         variable click com.quadanex.login.ui.LoginActivity.ProxyClick
         onClick tv_login click.login
    -->

Every view with an android:id becomes a field of the binding; `onClick id var.method` makes the view
call that method; `bind id text|enabled var.field` shows an observable field of a variable on the view. For each package it writes databinding/<Name>Binding.java, <Name>BindingImpl.java,
BR.java and DataBinderMapperImpl.java under src/main/java, and androidx.databinding's
DataBinderMapperImpl over all packages. Run: python3 build/gen-bindings.py (from the repo root).

It also writes, for each layout that a source imports as kotlinx.android.synthetic.main.<layout>.*,
what the kotlin-android-extensions plugin (which can't run here) would give: stubs/java/kotlinx/android/
synthetic/main/<layout>/<Layout>.kt, a view property per id on Activity and Fragment.
"""
import glob
import os
import re
import subprocess
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
SRC = 'src/main/java'
# files the first commit already holds stay as they are
FIRST = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', subprocess.run(
    ['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]],
    capture_output=True, text=True).stdout.split())


def camel(name, upper=False):
    parts = name.split('_')
    s = parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return s[:1].upper() + s[1:] if upper else s


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def parse(path):
    text = open(path, encoding='utf-8').read()
    m = re.search(r'<!--\s*data-binding\s+(\S+)(.*?)-->', text, re.S)
    if not m:
        return None
    pkg, spec = m.group(1), m.group(2)
    variables, clicks, binds = [], [], []
    for line in spec.strip().splitlines():
        w = line.split()
        if not w:
            continue
        if w[0] == 'variable':
            variables.append((w[1], w[2]))
        elif w[0] == 'onClick':
            var, method = w[2].split('.', 1)
            clicks.append((w[1], var, method))
        elif w[0] == 'bind':
            var, field = w[3].split('.', 1)
            binds.append((w[1], w[2], var, field))
    layout = os.path.basename(path)[:-4]
    root = ET.parse(path).getroot()
    fields = []
    for el in root.iter():
        vid = el.get(ANDROID + 'id')
        if el is not root and vid and vid.startswith('@+id/'):
            fields.append((vid[5:], view_class(el.tag)))
    return dict(pkg=pkg, layout=layout, name=camel(layout, True) + 'Binding',
                variables=variables, clicks=clicks, binds=binds, fields=fields)


def binding_java(b):
    pkg, name = b['pkg'], b['name']
    out = [f'package {pkg}.databinding;', '',
           'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;', '',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
           'import androidx.databinding.Bindable;', 'import androidx.databinding.DataBindingUtil;',
           'import androidx.databinding.ViewDataBinding;', '', f'import {pkg}.R;', '',
           f'public abstract class {name} extends ViewDataBinding {{']
    for vid, cls in b['fields']:
        out.append(f'  @NonNull\n  public final {cls} {camel(vid)};\n')
    for var, typ in b['variables']:
        out.append(f'  @Bindable\n  protected {typ} m{camel(var, True)};\n')
    params = ''.join(f', {cls} {camel(vid)}' for vid, cls in b['fields'])
    out.append(f'  protected {name}(Object _bindingComponent, View _root, int _localFieldCount{params}) {{')
    out.append('    super(_bindingComponent, _root, _localFieldCount);')
    for vid, _ in b['fields']:
        out.append(f'    this.{camel(vid)} = {camel(vid)};')
    out.append('  }\n')
    for var, typ in b['variables']:
        out.append(f'  public abstract void set{camel(var, True)}(@Nullable {typ} {var});\n')
        out.append(f'  @Nullable\n  public {typ} get{camel(var, True)}() {{\n    return m{camel(var, True)};\n  }}\n')
    lay = b['layout']
    out.append(f'''  @NonNull
  public static {name} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {{
    return DataBindingUtil.inflate(inflater, R.layout.{lay}, root, attachToRoot, null);
  }}

  @NonNull
  public static {name} inflate(@NonNull LayoutInflater inflater) {{
    return DataBindingUtil.inflate(inflater, R.layout.{lay}, null, false, null);
  }}

  public static {name} bind(@NonNull View view) {{
    return ({name}) bind(null, view, R.layout.{lay});
  }}
}}''')
    return '\n'.join(out) + '\n'


def impl_java(b):
    pkg, name = b['pkg'], b['name']
    n = len(b['fields'])
    out = [f'package {pkg}.databinding;', '',
           'import android.util.SparseIntArray;', 'import android.view.View;', '',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;', '',
           f'import {pkg}.BR;', f'import {pkg}.R;', '',
           f'public class {name}Impl extends {name} {{', '',
           '    @Nullable',
           '    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;',
           '    @Nullable', '    private static final android.util.SparseIntArray sViewsWithIds;',
           '    static {', '        sIncludes = null;']
    if n:
        out.append('        sViewsWithIds = new android.util.SparseIntArray();')
        for i, (vid, _) in enumerate(b['fields']):
            out.append(f'        sViewsWithIds.put(R.id.{vid}, {i + 1});')
    else:
        out.append('        sViewsWithIds = null;')
    out += ['    }', '    // views', '    @NonNull', '    private final android.view.View mboundView0;', '',
            f'    public {name}Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {{',
            f'        this(bindingComponent, root, mapBindings(bindingComponent, root, {n + 1}, sIncludes, sViewsWithIds));',
            '    }',
            f'    private {name}Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {{']
    args = ''.join(f'\n            , ({cls}) bindings[{i + 1}]' for i, (_, cls) in enumerate(b['fields']))
    out += [f'        super(bindingComponent, root, {len(b["binds"])}{args}\n            );',
            '        this.mboundView0 = (android.view.View) bindings[0];',
            '        this.mboundView0.setTag(null);', '        setRootTag(root);', '        invalidateAll();', '    }', '']
    nb = len(b['binds'])   # a dirty flag for each bound field, then one for each variable, then one for invalidateAll
    full = (1 << (nb + len(b['variables']) + 1)) - 1
    out += ['    @Override', '    public void invalidateAll() {', '        synchronized(this) {',
            f'                mDirtyFlags = {hex(full)}L;', '        }', '        requestRebind();', '    }', '',
            '    @Override', '    public boolean hasPendingBindings() {', '        synchronized(this) {',
            '            if (mDirtyFlags != 0) {', '                return true;', '            }', '        }',
            '        return false;', '    }', '',
            '    @Override', '    public boolean setVariable(int variableId, @Nullable Object variable)  {',
            '        boolean variableSet = true;']
    first = True
    for var, typ in b['variables']:
        out.append(f'        {"if" if first else "else if"} (BR.{var} == variableId) {{')
        out.append(f'            set{camel(var, True)}(({typ}) variable);')
        out.append('        }')
        first = False
    if b['variables']:
        out += ['        else {', '            variableSet = false;', '        }']
    out += ['            return variableSet;', '    }', '']
    for i, (var, typ) in enumerate(b['variables']):
        cap = camel(var, True)
        out += [f'    public void set{cap}(@Nullable {typ} {cap}) {{', f'        this.m{cap} = {cap};',
                '        synchronized(this) {', f'            mDirtyFlags |= {hex(1 << (nb + i))}L;', '        }',
                f'        notifyPropertyChanged(BR.{var});', '        super.requestRebind();', '    }', '']
    out += ['    @Override', '    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {',
            f'        if (localFieldId >= {nb}) {{', '            return false;', '        }',
            '        synchronized(this) {', '            mDirtyFlags |= 1L << localFieldId;', '        }',
            '        return true;', '    }', '',
            '    @Override', '    protected void executeBindings() {',
            '        synchronized(this) {', '            mDirtyFlags = 0;', '        }']
    types = dict(b['variables'])
    for var in sorted({c[1] for c in b['clicks']} | {x[2] for x in b['binds']}):
        out.append(f'        final {types[var]} {var} = m{camel(var, True)};')
    for vid, var, method in b['clicks']:
        out.append(f'        this.{camel(vid)}.setOnClickListener({var} == null ? null : v -> {var}.{method}());')
    setters = {'text': 'setText', 'enabled': 'setEnabled', 'checked': 'setChecked'}
    for k, (vid, attr, var, field) in enumerate(b['binds']):
        f = f'{var}_{field}'
        out += [f'        androidx.databinding.ObservableField<?> {f} = {var} == null ? null : {var}.get{camel(field, True)}();',
                f'        updateRegistration({k}, {f});',
                f'        if ({f} != null && {f}.get() != null) {{',
                f'            this.{camel(vid)}.{setters[attr]}(({"CharSequence" if attr == "text" else "Boolean"}) {f}.get());',
                '        }']
    out += ['    }', '    // dirty flag', '    private  long mDirtyFlags = 0xffffffffffffffffL;', '}']
    return '\n'.join(out) + '\n'


def br_java(pkg, names):
    out = [f'package {pkg};', '', 'public class BR {', '  public static final int _all = 0;']
    for i, v in enumerate(names):
        out.append(f'\n  public static final int {v} = {i + 1};')
    return '\n'.join(out) + '\n}\n'


def mapper_java(pkg, bindings):
    consts = [(f'LAYOUT_{b["layout"].replace("_", "").upper()}', b) for b in bindings]
    out = [f'package {pkg};', '', 'import android.util.SparseArray;', 'import android.util.SparseIntArray;',
           'import android.view.View;', '', 'import androidx.databinding.DataBinderMapper;',
           'import androidx.databinding.DataBindingComponent;', 'import androidx.databinding.ViewDataBinding;', '']
    out += [f'import {pkg}.databinding.{b["name"]}Impl;' for b in bindings]
    out += ['', 'import java.util.ArrayList;', 'import java.util.HashMap;', 'import java.util.List;', '',
            'public class DataBinderMapperImpl extends DataBinderMapper {']
    out += [f'  private static final int {c} = {i + 1};\n' for i, (c, _) in enumerate(consts)]
    out += [f'  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray({len(consts)});', '',
            '  static {']
    out += [f'    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.{b["layout"]}, {c});' for c, b in consts]
    out += ['  }', '', '  @Override',
            '  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {',
            '    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);', '    if(localizedLayoutId > 0) {',
            '      final Object tag = view.getTag();', '      if(tag == null) {',
            '        throw new RuntimeException("view must have a tag");', '      }',
            '      switch(localizedLayoutId) {']
    for c, b in consts:
        out += [f'        case  {c}: {{', f'          if ("layout/{b["layout"]}_0".equals(tag)) {{',
                f'            return new {b["name"]}Impl(component, view);', '          }',
                f'          throw new IllegalArgumentException("The tag for {b["layout"]} is invalid. Received: " + tag);',
                '        }']
    out += ['      }', '    }', '    return null;', '  }', '', '  @Override',
            '  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {',
            '    return null;', '  }', '', '  @Override', '  public int getLayoutId(String tag) {',
            '    if (tag == null) {', '      return 0;', '    }', '    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);',
            '    return tmpVal == null ? 0 : tmpVal;', '  }', '', '  @Override',
            '  public String convertBrIdToString(int localId) {', '    return InnerBrLookup.sKeys.get(localId);', '  }', '',
            '  @Override', '  public List<DataBinderMapper> collectDependencies() {',
            '    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);',
            '    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());',
            '    return result;', '  }', '', '  private static class InnerBrLookup {',
            '    static final SparseArray<String> sKeys = new SparseArray<String>(1);', '', '    static {',
            '      sKeys.put(0, "_all");', '    }', '  }', '', '  private static class InnerLayoutIdLookup {',
            f'    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>({len(consts)});', '',
            '    static {']
    out += [f'      sKeys.put("layout/{b["layout"]}_0", R.layout.{b["layout"]});' for _, b in consts]
    out += ['    }', '  }', '}']
    return '\n'.join(out) + '\n'


def write(path, text):
    if path in FIRST:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        open(path, 'w', encoding='utf-8').write(text)


def synthetic_kt(layout):
    root = ET.parse(f'src/main/res/layout/{layout}.xml').getroot()
    out = [f'// What the kotlin-android-extensions plugin makes of layout/{layout}.xml (written by build/gen-bindings.py).',
           f'package kotlinx.android.synthetic.main.{layout}', '', 'import android.app.Activity',
           'import androidx.fragment.app.Fragment', 'import com.quadanex.rcvhome.R', '']
    for el in root.iter():
        vid = el.get(ANDROID + 'id')
        if vid and vid.startswith('@+id/'):
            vid, cls = vid[5:], view_class(el.tag)
            out.append(f'val Activity.{vid}: {cls} get() = findViewById<{cls}>(R.id.{vid})')
            out.append(f'val Fragment.{vid}: {cls} get() = requireView().findViewById<{cls}>(R.id.{vid})')
    return '\n'.join(out) + '\n'


def main():
    for layout in sorted(set(re.findall(r'import kotlinx\.android\.synthetic\.main\.(\w+)\.\*', subprocess.run(
            ['git', 'grep', '-h', 'kotlinx.android.synthetic', 'src/main/java'], capture_output=True, text=True).stdout))):
        if os.path.exists(f'src/main/res/layout/{layout}.xml'):
            write(f'stubs/java/kotlinx/android/synthetic/main/{layout}/{camel(layout, True)}.kt', synthetic_kt(layout))
    bindings = [b for b in (parse(p) for p in sorted(glob.glob('src/main/res/layout/*.xml'))) if b]
    packages = {'com.quadanex.res': []}   # the splash mapper names the res module's
    for b in bindings:
        packages.setdefault(b['pkg'], []).append(b)
    names = sorted({v for b in bindings for v, _ in b['variables']} | {'activity', 'click', 'fragment', 'statusBar', 'vm'})
    for pkg, bs in packages.items():
        d = os.path.join(SRC, pkg.replace('.', '/'))
        for b in bs:
            write(os.path.join(d, 'databinding', b['name'] + '.java'), binding_java(b))
            write(os.path.join(d, 'databinding', b['name'] + 'Impl.java'), impl_java(b))
        write(os.path.join(d, 'BR.java'), br_java(pkg, names))
        write(os.path.join(d, 'DataBinderMapperImpl.java'), mapper_java(pkg, bs))
    mappers = ''.join(f'        addMapper(new {p}.DataBinderMapperImpl());\n' for p in sorted(packages))
    write(os.path.join(SRC, 'androidx/databinding/DataBinderMapperImpl.java'),
          'package androidx.databinding;\n\n'
          '/** Loaded by DataBindingUtil; generated per app by the data-binding compiler: here by build/gen-bindings.py. */\n'
          'public class DataBinderMapperImpl extends MergedDataBinderMapper {\n'
          '    DataBinderMapperImpl() {\n' + mappers + '    }\n}\n')
    write(os.path.join(SRC, 'androidx/databinding/DataBindingComponent.java'),
          'package androidx.databinding;\n\n'
          '/** Generated per app by the data-binding compiler; empty: no binding adapter is an instance method. */\n'
          'public interface DataBindingComponent {\n}\n')


if __name__ == '__main__':
    main()
