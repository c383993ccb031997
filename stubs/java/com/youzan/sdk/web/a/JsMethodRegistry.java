// Stand-in for the Youzan mall SDK (com.youzan.sdk.web.a): builds the script that gives a page a
// JS object (getInterfaceName()) whose methods pass their call to the app as a BridgeMessage JSON
// through prompt(), prefixed with PROMPT_PREFIX; YouzanChromeClient hands it to the dispatcher.
package com.youzan.sdk.web.a;

import java.util.ArrayList;
import java.util.List;

public abstract class JsMethodRegistry {
    public static final String PROMPT_PREFIX = "youzanjs:";

    private final List<String> methods = new ArrayList<>();

    protected abstract String getInterfaceName();

    protected abstract void registerMethods();

    protected final void addMethod(String name) {
        if (name != null && !methods.contains(name)) {
            methods.add(name);
        }
    }

    public final String buildScript() {
        methods.clear();
        registerMethods();
        StringBuilder js = new StringBuilder("javascript:(function(){");
        js.append("function call(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){t.push(typeof a[i]);")
                .append("v.push(typeof a[i]==='object'?JSON.stringify(a[i]):a[i]);}")
                .append("return prompt('").append(PROMPT_PREFIX)
                .append("'+JSON.stringify({type:0,method:m,types:t,args:v}));}");
        js.append("var o=window['").append(getInterfaceName()).append("']||{};");
        for (String method : methods) {
            js.append("o['").append(method).append("']=function(){return call('").append(method)
                    .append("',Array.prototype.slice.call(arguments));};");
        }
        js.append("window['").append(getInterfaceName()).append("']=o;})();");
        return js.toString();
    }
}
