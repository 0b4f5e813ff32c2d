package ir.altaza.co.book.ahkam;

/**
 * One section (fasl) of a book: its id and its name, as read from tbl_fasl.
 */
public class FaslName {
	private String f_id;
	private String f_name;

	public String getf_id() {
		return f_id;
	}

	public void setf_id(String f_id) {
		this.f_id = f_id;
	}

	public String getf_name() {
		return f_name;
	}

	public void setf_name(String f_name) {
		this.f_name = f_name;
	}
}
