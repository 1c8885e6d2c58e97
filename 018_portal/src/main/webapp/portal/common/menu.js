// The menus that the portal's tag (p21:buildMenu) builds: items holds size values an item
// (menu, label, url, target frame).

// The menus of a menu bar: each menu's name, then its items as links.
function buildGlobalMenu(name, items, size, stylePrefix) {
    var menu = null;
    for (var i = 0; i + size <= items.length; i += size) {
        if (items[i] != menu) {
            menu = items[i];
            document.write("<span class='" + stylePrefix + "Menu'>" + menu + ":</span> ");
        }
        document.write(menuLink(items, i, stylePrefix) + " ");
    }
}

// One menu: its items as a list of links.
function buildDropdownMenu(name, items, size, stylePrefix) {
    document.write("<ul class='" + stylePrefix + "Dropdown' id='" + name + "'>");
    for (var i = 0; i + size <= items.length; i += size)
        document.write("<li>" + menuLink(items, i, stylePrefix) + "</li>");
    document.write("</ul>");
}

function menuLink(items, i, stylePrefix) {
    var target = items[i + 3] == "" ? "" : " target='" + items[i + 3] + "'";
    return "<a class='" + stylePrefix + "Item' href=\"" + items[i + 2] + "\"" + target + ">" + items[i + 1] + "</a>";
}
