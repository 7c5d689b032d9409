// Stand-in for the publisher's server: the JS bridge shipped with each issue (font size in, dateline and gallery out).
var Jockey = (function () {
  var sizes = {small: '85%', medium: '100%', large: '120%'}, next = 0;
  function size(key) { if (sizes[key]) document.documentElement.style.fontSize = sizes[key]; }
  size(new URLSearchParams(location.search).get('fontSize'));
  return {
    trigger: function (type, msgId, value) { if (type === 'setFontSize') size(value); },
    send: function (type, payload) {
      var id = ++next, frame = document.createElement('iframe');
      frame.style.display = 'none';
      frame.src = 'jockey://event/' + id + '?' + encodeURIComponent(JSON.stringify({id: id, type: type, payload: payload}));
      document.documentElement.appendChild(frame);
      setTimeout(function () { frame.remove(); }, 0);
    }
  };
})();
document.addEventListener('DOMContentLoaded', function () {
  var shown = null;
  function update() {
    var a = Array.prototype.find.call(document.querySelectorAll('article'), function (e) { return e.getBoundingClientRect().bottom > 0; });
    if (!a || a === shown) return;
    shown = a;
    Jockey.send('changeDateline', {articleId: a.id.substring(2), dateline: a.dataset.dateline, textTitle: a.dataset.title,
      sharingUrl: a.dataset.share, sharingText: a.dataset.title, sharingMailAsset: null});
  }
  document.addEventListener('scroll', update);
  update();
  document.addEventListener('click', function (event) {
    var link = event.target.closest('[data-gallery]');
    if (!link) return;
    event.preventDefault();
    Jockey.send('openGallery', {gallery: [{asset: link.dataset.gallery, caption: link.dataset.caption}]});
  });
});
