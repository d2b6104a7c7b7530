/*
 * JPA entity used by the tests and the example: a book with a generated Long id, a title, an
 * author and a page count.
 */
package ncu.cc.commons.jpa.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Book {

	/**
	 * Null until the persistence provider generates it; the tests check it only after commit.
	 */
	@Id
	@GeneratedValue
	private Long id;
	private String title;
	private String author;
	private Integer pages;

	public Book() {
	}

	public Book(String title, String author, Integer pages) {
		this.title = title;
		this.author = author;
		this.pages = pages;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Integer getPages() {
		return pages;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

	@Override
	public String toString() {
		return "Book#" + id + " \"" + title + "\" by " + author + ", " + pages + " pages";
	}

}
