package app.navigation

import app.issue.refs.Article

/** An article the reader can navigate to from the one shown. */
data class ArticleNavigationItem(val article: Article, val title: String?)
